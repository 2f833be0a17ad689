package net.galtaro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {

    private var rootView: View? = null
    var hasInitializedRootView: Boolean = false

    /**
     * Returns the root view held by this Fragment, inflating it on the first call only.
     * On later calls the kept view is detached from its previous parent so it can be reused.
     *
     * This keeps from inflating the view every time the fragment is "brought to front".
     */
    fun getPersistentView(inflater: LayoutInflater?, container: ViewGroup?, layout: Int): View? {
        // A null inflater leaves rootView null, so the next call tries inflating again.
        if (rootView == null) {
            // attachToRoot is false so the caller, not this method, adds the view to the
            // container.
            rootView = if(inflater != null) inflater.inflate(layout, container, false) else null
        } else {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        }
        return rootView
    }
}

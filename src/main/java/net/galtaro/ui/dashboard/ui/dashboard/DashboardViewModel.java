/*
 * A view model that holds a fixed placeholder string as LiveData for DashboardFragment.
 */
package net.galtaro.ui.dashboard.ui.dashboard;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

public class DashboardViewModel extends ViewModel {

    private MutableLiveData < String > text;

    public DashboardViewModel() {
        text = new MutableLiveData < >();
        // postValue hands the value to the main thread later, so observers receive it once it has
        // been posted.
        text.postValue("This is dashboard fragment");
    }

    public LiveData < String > getText() {
        return text;
    }
}

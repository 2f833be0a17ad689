/*
 * Adapts an ApiObserver callback to AddressBookFragment: errors go to
 * ListenerNotifier.dispatchError with this listener, and results are passed to the static
 * AddressBookFragment.updateAdapterList.
 */
package net.galtaro.ui.shipments.send.steps.address;

import java.util.List;

import net.galtaro.client.livedata.ApiObserver;
import net.galtaro.client.livedata.ListenerNotifier;
import net.galtaro.model.ErrorData;

public final class AddressListListener implements ApiObserver.ChangeListener {
    public final AddressBookFragment fragment;

    public AddressListListener(AddressBookFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onError(ErrorData errorData) {
        ListenerNotifier.dispatchError(this, errorData);
    }

    @Override
    public final void onSuccess(Object result) {

        // Raw cast: a result that is not a List throws ClassCastException.
        AddressBookFragment.updateAdapterList(fragment, (List) result);
    }
}

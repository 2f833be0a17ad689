/*
 * Serves one SendShipmentViewModel, built with MainApplication.instance when the factory is first
 * requested, to every ViewModelProvider that uses this factory; reset drops the factory so the
 * next getInstances builds a new one with a fresh view model.
 */
package net.galtaro;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import net.galtaro.ui.shipments.send.SendShipmentViewModel;

/**
 * Hands out the same SendShipmentViewModel for every request so that it is shared.
 */
public class SendShipmentViewModelFactory extends ViewModelProvider.AndroidViewModelFactory {
    private static SendShipmentViewModelFactory instance;
    SendShipmentViewModel viewModel;

    private SendShipmentViewModelFactory(Application application) {
        super(application);
        viewModel = new SendShipmentViewModel(application);
    }

    public static SendShipmentViewModelFactory getInstances() {
        if (instance != null) {
            return instance;
        }
        instance = new SendShipmentViewModelFactory(MainApplication.instance);
        return instance;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // isAssignableFrom also accepts supertypes, so asking for ViewModel.class returns the same
        // shared instance.
        if (modelClass.isAssignableFrom(SendShipmentViewModel.class)) {
            return (T) viewModel;
        }
        throw new IllegalArgumentException("Unknown class name");
    }

    public static void reset() {
        // Factories already handed out keep their old view model.
        instance = null;
    }
}

package net.galtaro.ui.dashboard.ui.offices;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import net.galtaro.model.MainOfficeModel;

/**
 * Holds the office selected anywhere in the activity, shared by the list and the parent fragment;
 * null means nothing is selected. setValue requires the main thread, so both setters must run
 * there.
 */
public class OfficesMainViewModel extends AndroidViewModel {

    private MutableLiveData<MainOfficeModel> selectedOffice = new MutableLiveData<>();

    public OfficesMainViewModel(@NonNull Application application) {
        super(application);
    }

    public void clearSelection() {
        selectedOffice.setValue(null);
    }

    public MutableLiveData<MainOfficeModel> getSelectedOffice() {
        return selectedOffice;
    }

    public void selectOffice(MainOfficeModel office){
        selectedOffice.setValue(office);
    }
}

/*
 * Edits an address in a compound view: bindAddress or showAddress copy an AddressModel into the
 * text fields, and getAddress returns a new AddressModel built from that stored model with the
 * current field text laid over it. Each edit of a watched field runs getAddressErrors, which tells
 * the OnFormValidatedListener whether the street is filled. validate is a separate, wider check
 * that puts error text on an empty street, building or floor field and does not call the listener.
 * Nothing is validated or returned until an address is stored, and from then on the listener must
 * be set before a watched field changes.
 */
package net.galtaro.view;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.textfield.TextInputEditText;

import java.util.Locale;

import net.galtaro.R;
import net.galtaro.model.AddressModel;

/**
 * Compound view for editing an address. It watches its own street, building, flat and floor fields and
 * re-runs the street check after each edit.
 */
public class FormAddress extends FrameLayout implements TextWatcher {
    private TextInputEditText buildingInput;
    private TextInputEditText streetInput;
    private TextInputEditText postalCodeInput;
    private TextInputEditText flatInput;
    private TextInputEditText floorInput;
    private TextInputEditText descriptionInput;
    private TextInputEditText aliasInput;
    private LinearLayout primaryContainer;
    /**
     * Model last passed to bindAddress or showAddress. While it is null, getAddress returns null
     * and getAddressErrors returns NONE without calling the listener.
     */
    private AddressModel address;
    private OnFormValidatedListener listener;
    /**
     * Copied into every getAddress result; it comes from the model in bindAddress or from
     * setPrimaryAddress.
     */
    private boolean primary;
    private boolean primaryVisible;

    public FormAddress(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        inflate(context, R.layout.layout_address_form, this);
        streetInput = findViewById(R.id.streetInput);
        postalCodeInput = findViewById(R.id.postalCodeInput);
        buildingInput = findViewById(R.id.buildingInput);
        floorInput = findViewById(R.id.floorInput);
        flatInput = findViewById(R.id.flatInput);
        descriptionInput = findViewById(R.id.descriptionInput);
        aliasInput = findViewById(R.id.aliasInput);
        primaryContainer = findViewById(R.id.primaryContainer);
        // Only these four fields are watched. Edits to postal code, description or alias
        // do not call getAddressErrors.
        streetInput.addTextChangedListener(this);
        buildingInput.addTextChangedListener(this);
        flatInput.addTextChangedListener(this);
        floorInput.addTextChangedListener(this);
    }

    public void bindAddress(AddressModel model, boolean showPrimary) {
        // The model is stored before any setText so that the watcher callbacks fired by those
        // calls see a bound address and report to the listener.
        this.address = model;
        // Name and number are joined by a space and trimmed, with null parts read as empty: name
        // "Tower" and number "5" give "Tower 5", and a null name with number "12" gives "12".
        String s = String.format(Locale.getDefault(), "%s %s", model.getBuildingName() == null ? "" : model.getBuildingName(), model.getBuildingNumber() == null ? "" : model.getBuildingNumber());
        buildingInput.setText(s.trim());
        streetInput.setText(model.getStreet());
        floorInput.setText(model.getFloor());
        flatInput.setText(model.getFlatNumber());
        descriptionInput.setText(model.getDescription());
        aliasInput.setText(model.getAlias());
        postalCodeInput.setText(model.getPostalCode());
        primary = model.isPrimary();
        primaryVisible = showPrimary;
    }

    /**
     * Fills street, postal code and building, and shows or hides the primary address option.
     * */
    public void showAddress(AddressModel model, boolean showPrimary) {
        this.address = model;
        streetInput.setText(model.getStreet());
        postalCodeInput.setText(model.getPostalCode());

        // If both parts are null or empty the result is "", and the building field keeps whatever
        // text it already had. Unlike bindAddress, flat, floor, description and alias are left
        // untouched.
        String s = String.format(Locale.getDefault(), "%s %s", model.getBuildingName() == null ? "" : model.getBuildingName(), model.getBuildingNumber() == null ? "" : model.getBuildingNumber()).trim();;
        if (!s.equals("")) {
            buildingInput.setText(s);
        }
        if (showPrimary) {
            primaryContainer.setVisibility(VISIBLE);
        } else {
            primaryContainer.setVisibility(GONE);
        }
        primaryVisible = showPrimary;
    }

    /**
     * Enum which includes the different errors possible on address fields.
     */
    public enum AddressErrors {
        /**
         * Of these values, getAddressErrors returns NONE and STREET.
         */
        NONE, STREET, BUILDING_NUMBER_OR_NAME, FLAT, FLOOR, ALL
    }

    /**
     * Every rule is checked, not just the first failing one, so all empty required fields get
     * error text in one pass. Flat, postal code, description and alias may be empty.
     */
    public boolean validate() {
        boolean valid = true;
        if (TextUtils.isEmpty(this.streetInput.getText())) {
            this.streetInput.setError(getResources().getString(R.string.missing_street));
            valid = false;
        }
        if (TextUtils.isEmpty(this.buildingInput.getText())) {
            this.buildingInput.setError(getResources().getString(R.string.enter_value));
            valid = false;
        }
        if (TextUtils.isEmpty(this.floorInput.getText())) {
            this.floorInput.setError(getResources().getString(R.string.select_value));
            valid = false;
        }
        return valid;
    }

    public AddressModel getAddress() {
        if (address == null) return null;
        // A new object is built on each call, so setters below change only the copy and never the
        // stored model.
        AddressModel copy = new AddressModel(address);
        copy.setAlias(aliasInput.getText().toString());
        copy.setDescription(descriptionInput.getText().toString());
        copy.setFlatNumber(flatInput.getText().toString());
        copy.setFloor(floorInput.getText().toString());
        // The whole building field goes into the building name and the number is cleared. A model
        // bound with name "Tower" and number "5" comes back with name "Tower 5" and an empty
        // number.
        copy.setBuildingNumber("");
        copy.setBuildingName(buildingInput.getText().toString());
        copy.setStreet(streetInput.getText().toString());
        copy.setPostalCode(postalCodeInput.getText().toString());
        copy.setState(address.getState());
        copy.setNeighborhood(address.getNeighborhood());
        copy.setDistrict(address.getDistrict());
        copy.setArea(address.getArea());
        copy.setPrimary(primary);
        return copy;
    }

    public AddressErrors getAddressErrors() {
        // getAddress builds a full copy here only to test whether an address is bound.
        if (getAddress() == null) {
            return AddressErrors.NONE;
        }
        // Only the street decides validity. Any non-empty text, even a space, counts as filled.
        if (TextUtils.isEmpty(streetInput.getText().toString())) {
            listener.onAddressInvalid();
            return AddressErrors.STREET;
        }
        listener.onAddressValid();
        return AddressErrors.NONE;
    }

    /**
     * Required by TextWatcher. Only afterTextChanged does any work.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Every edit of street, building, flat or floor reports validity to the listener again.
        getAddressErrors();
    }

    public interface OnFormValidatedListener {
        void onAddressValid();

        void onAddressInvalid();
    }

    /**
     * Must be set before bindAddress, showAddress or setStreet once an address is stored, because
     * the watcher path calls the listener directly.
     */
    public void setListener(OnFormValidatedListener listener) {
        this.listener = listener;
    }

    public void setPrimaryAddress(boolean primary) {
        this.primary = primary;
    }

    /**
     * Street is a watched field, so this also runs getAddressErrors and notifies the listener when
     * an address is bound.
     */
    public void setStreet(String street) {
        this.streetInput.setText(street);
    }
}

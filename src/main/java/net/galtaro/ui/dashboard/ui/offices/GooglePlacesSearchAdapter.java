/*
 * Adapts Places autocomplete predictions to a cursor-backed list for use alongside a SearchView.
 * Each prediction becomes one MatrixCursor row holding a positional _id, its full text and its
 * place id, and each row view shows that text. setPredictions builds a fresh cursor and swaps it
 * in, so the list follows the latest predictions.
 */
package net.galtaro.ui.dashboard.ui.offices;

import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.provider.BaseColumns;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.cursoradapter.widget.CursorAdapter;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

import java.util.List;

import net.galtaro.R;

public class GooglePlacesSearchAdapter extends CursorAdapter {
    private SearchView searchView;

    public GooglePlacesSearchAdapter(Context context, List<AutocompletePrediction> predictions, SearchView searchView) {
        // The predictions become a cursor before the super constructor runs. autoRequery is false
        // since the rows are built once in memory.
        this(context, toCursor(predictions), false);
        this.searchView = searchView;
    }

    /**
     * Built this way, searchView stays null, so bindView never tags rows with a place id.
     */
    public GooglePlacesSearchAdapter(Context context, Cursor c, boolean autoRequery) {
        super(context, c, autoRequery);
    }

    private static Cursor toCursor(List<AutocompletePrediction> predictions) {
        String[] columns = new String[]{
                BaseColumns._ID, "address_col", "place_id_col"
        };
        MatrixCursor cursor = new MatrixCursor(columns);
        // CursorAdapter needs an _id column; ids are list positions, so three predictions yield
        // rows 0, 1 and 2.
        int i = 0;
        for (AutocompletePrediction prediction : predictions) {
            // A null style gives the full text without character styling.
            String address = prediction.getFullText(null).toString();
            String placeId = prediction.getPlaceId();
            cursor.newRow().add(BaseColumns._ID, i++).add("address_col", address).add("place_id_col", placeId);
        }
        return cursor;
    }


    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(context);
        return inflater.inflate(R.layout.row_google_place_item, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        // We set the text of the list item
        String address = cursor.getString(cursor.getColumnIndexOrThrow("address_col"));
        String placeId = cursor.getString(cursor.getColumnIndexOrThrow("place_id_col"));
        final TextView textView = view.findViewById(R.id.textview);
        textView.setText(address);
        // The place id is kept as the view tag so code holding the row view can read it back with
        // getTag.
        if (searchView != null) {
            // keep the place id on the row view
            view.setTag(placeId);
        }
    }

    public void setPredictions(List<AutocompletePrediction> predictions) {
        Cursor cursor = toCursor(predictions);
        // changeCursor closes the previous cursor, so repeated calls do not keep old rows open.
        changeCursor(cursor);
    }
}

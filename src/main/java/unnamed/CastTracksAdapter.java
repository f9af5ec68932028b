/*
 * Adapter for a track chooser dialog. Each row shows a radio button and a label for one
 * MediaTrack. Tapping any row stores that row's position in selectedIndex and rebinds all rows, so
 * at most one radio is checked.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.cast.MediaTrack;

import java.util.ArrayList;
import java.util.Locale;

public final class CastTracksAdapter extends ArrayAdapter implements View.OnClickListener {
    public final Context context;
    /**
     * Position of the checked row; a value that matches no position, such as -1, leaves every
     * radio unchecked.
     */
    public int selectedIndex;

    public CastTracksAdapter(FragmentActivity context, ArrayList list, int selectedIndex) {
        // A null list is replaced by an empty one, so the adapter then shows no rows instead of
        // failing.
        super(context, LayoutResources.cast_tracks_chooser_dialog_row_layout, list == null ? new ArrayList() : list);
        this.context = context;
        this.selectedIndex = selectedIndex;
    }

    public final View getView(int i, View view, ViewGroup viewGroup) {
        RadioOptionViewHolder radioOptionViewHolder;
        Context context2 = this.context;

        // New rows are inflated and their holder is kept in the view tag. Recycled rows reuse that
        // tag, so findViewById runs only once per row view.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) context2.getSystemService("layout_inflater");
            as6.h(layoutInflater);
            view = layoutInflater.inflate(LayoutResources.cast_tracks_chooser_dialog_row_layout, viewGroup, false);
            View findViewById = view.findViewById(IdResources.text);
            radioOptionViewHolder = new RadioOptionViewHolder((TextView) findViewById, (RadioButton) view.findViewById(IdResources.radio));
            view.setTag(radioOptionViewHolder);
        } else {
            radioOptionViewHolder = (RadioOptionViewHolder) view.getTag();
            as6.h(radioOptionViewHolder);
        }
        RadioButton radioButton = radioOptionViewHolder.radioButton;

        // The position is stored on the radio's tag so onClick can recover which row was tapped.
        radioButton.setTag(Integer.valueOf(i));
        radioButton.setChecked(this.selectedIndex == i);
        // The listener goes on the whole row, whose tag is the holder that onClick reads.
        view.setOnClickListener(this);
        MediaTrack mediaTrack = (MediaTrack) getItem(i);
        as6.h(mediaTrack);

        String str3 = mediaTrack.z;
        String str4 = mediaTrack.A;

        Locale locale = null;
        if (!TextUtils.isEmpty(str4)) {
            locale = Locale.forLanguageTag(str4);
        }
        // Label fallback order: field z when non-empty; else the closed-captions string when B is
        // 2; else the language's display name from tag A; else a numbered default.
        if (TextUtils.isEmpty(str3)) {
            if (mediaTrack.B == 2) {
                str3 = context2.getString(StringResources.cast_tracks_chooser_dialog_closed_captions);
            } else if (locale != null) {
                str3 = locale.getDisplayLanguage();
                if (TextUtils.isEmpty(str3)) {
                    // The default name uses a 1-based number, so the row at position 0 is labelled
                    // with 1.
                    str3 = context2.getString(StringResources.cast_tracks_chooser_dialog_default_track_name, Integer.valueOf(i + 1));
                }
            } else {
                str3 = context2.getString(StringResources.cast_tracks_chooser_dialog_default_track_name, Integer.valueOf(i + 1));
            }
        }

        TextView textView = radioOptionViewHolder.label;
        textView.setText(str3);

        return view;
    }

    @Override
    public final void onClick(View view) {
        Object tag = view.getTag();
        as6.h(tag);
        RadioOptionViewHolder radioOptionViewHolder = (RadioOptionViewHolder) tag;

        RadioButton radioButton = radioOptionViewHolder.radioButton;
        Object tag2 = radioButton.getTag();

        as6.h(tag2);
        // Reads the position stored on the radio's tag during getView.
        this.selectedIndex = ((Integer) tag2).intValue();

        // Rebinds every row so the previously checked radio is cleared and only the new selection
        // is checked.
        notifyDataSetChanged();
    }
}

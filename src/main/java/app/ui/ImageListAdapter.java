/*
 * Spinner adapter over drawable resource names. The closed spinner shows a plain inflated item
 * layout. Each drop-down row looks up the drawable named by items[position] in this package and
 * shows it in the row's image view. Both methods reuse the convertView that the list passes in
 * when there is one.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.quadalor.supercars_live_wallpapers.R;

public class ImageListAdapter extends ArrayAdapter<String> {
    public Context context;
    public String[] items;

    public ImageListAdapter(Context context, String[] items) {
        super(context, R.layout.background_chooser_item, items);
        this.setDropDownViewResource(R.layout.background_chooser_drop_down_item);
        this.context = context;
        this.items = items;
    }

    @Override  // android.widget.SpinnerAdapter
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            // Inflated with no parent, so the root layout params of the item layout are not
            // resolved against the list.
            convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.background_chooser_drop_down_item, null);
        }

        ((ImageView)convertView.findViewById(R.id.iconChooserDropDawnItemImage)).setImageResource(this.context.getResources().getIdentifier(this.items[position], "drawable", this.context.getPackageName()));
        return convertView;
    }

    @Override  // android.widget.ArrayAdapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if(convertView == null) {
            convertView = ((LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.background_chooser_item, null);
        }

        // No data is bound here, so the closed spinner shows the same layout whatever position is
        // selected.
        return convertView;
    }
}

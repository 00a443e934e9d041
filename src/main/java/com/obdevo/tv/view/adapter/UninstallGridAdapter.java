/*
 * Grid adapter for installed apps. Cells are inflated from uninstall_grid_item, an
 * UninstallGridHolder caches their icon and name views, and binding copies each AppEntry's title
 * and icon drawable into them.
 */
package com.obdevo.tv.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.obdevo.tv.business.app.AppEntry;
import com.obdevo.tv.kls.R;

public class UninstallGridAdapter extends BaseListAdapter<AppEntry, UninstallGridHolder> {
    public UninstallGridAdapter(Context context) {
        super(context);
    }

    @Override
    public UninstallGridHolder createHolder(View view) {
        return buildHolder(view);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup parent) {
        return inflater.inflate(R.layout.uninstall_grid_item,parent,false);
    }

    @Override
    public void bindView(int pos, UninstallGridHolder holder, AppEntry model) {
        bindItem(pos,holder,model);
    }

    /**
     * Only the icon and name are looked up, because binding touches no other view in the cell.
     */
    public UninstallGridHolder buildHolder(View view){
        UninstallGridHolder holder = new UninstallGridHolder(this);
        holder.iconView = (ImageView)view.findViewById(R.id.install_item_icon_apk);
        holder.nameText = (TextView)view.findViewById(R.id.install_item_name);
        return holder;
    }


    public void bindItem(int pos,UninstallGridHolder holder, AppEntry model){
        // A null holder or entry returns early and leaves the cell showing what it held before.
        if(holder == null || model == null){
            return;
        }

        holder.nameText.setText(model.title);
        // The entry already holds a Drawable, so binding sets it directly without starting any
        // image load.
        holder.iconView.setImageDrawable(model.icon);
    }
}

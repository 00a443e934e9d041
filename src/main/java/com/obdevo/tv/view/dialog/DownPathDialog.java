/*
 * Bottom-anchored grid dialog for picking a storage volume as the default download path. showPaths
 * shows the dialog, loads the volumes into the adapter and puts focus on the volume flagged as
 * selected. A click saves that volume's path in settings, has the download business update its
 * options, and closes the dialog.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.obdevo.tv.business.download.aria.AriaDownloadBusiness;
import com.obdevo.tv.business.settings.AppSettings;
import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;
import com.obdevo.tv.view.adapter.VolumeItemAdapter;
import com.obdevo.tv.view.model.VolumeInfo;

import java.util.List;

public class DownPathDialog extends Dialog
                            implements AdapterView.OnItemClickListener {

    private GridView volumeList;
    private VolumeItemAdapter pathAdapter;
    
    public DownPathDialog(Context context) {
        super(context, R.style.dialog_nodim_style);
        
        Window window = getWindow();
        // Anchor the dialog to the bottom of the screen
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        window.setWindowAnimations(R.style.slide_down_anim);
        
        initViews();
    }
    
    public void showPaths(List<VolumeInfo> paths) {
        show();
        
        pathAdapter.setItems(paths);
        pathAdapter.notifyDataSetChanged();
        volumeList.requestFocus();
        // Selection is set after the data change notice, so the index refers to the new list.
        volumeList.setSelection(findSelectedIndex(paths));
    }

    /**
     * Returns the index of the first volume marked selected, or 0 when none is, so an empty or
     * unmarked list selects the first row; flags false, true, true give 1.
     */
    private int findSelectedIndex(List<VolumeInfo> paths) {
        for (int i=0; i<paths.size(); i++) {
            if (paths.get(i).selected) return i;
        }
        
        return 0;
    }
    
    private void initViews() {
        setContentView(R.layout.down_path_dialog);
        volumeList = (GridView)findViewById(R.id.volume_list);
        volumeList.setOnItemClickListener(this);
        
        pathAdapter = new VolumeItemAdapter(getContext());
        volumeList.setAdapter(pathAdapter);
        
        ViewUtils.scaleView(getWindow().getDecorView());
    }
    
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	
        VolumeInfo item = (VolumeInfo)pathAdapter.getItem(position);
        // A null item skips the save, but the dialog still closes.
        if (item != null) {
            AppSettings.setDefaultDownloadPath(item.path);
            // Called only after the new path has been stored.
            AriaDownloadBusiness.getInstance().updateOptions();
        }
        dismiss();
    }
}

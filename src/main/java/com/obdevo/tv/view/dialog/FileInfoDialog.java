/*
 * Dialog showing a file's title, size, modification time and path, with one confirm button. create
 * builds it, fills the texts, wires the cancel and confirm handlers, and shows it. The default
 * confirm handler cancels the dialog, so the cancel listener also runs on confirm. Just before
 * showing, an empty size text removes both the size value and its label from the layout.
 */
package com.obdevo.tv.view.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obdevo.tv.kls.R;
import com.obdevo.tv.util.ViewUtils;

public class FileInfoDialog extends Dialog {
    private TextView titleText;
    private TextView fileSizeText;
    private TextView modifyTimeText;
    private TextView filePathText;
    private TextView sizeText;
    private Button confirmButton;
    
    public FileInfoDialog(Context context) {
        super(context, R.style.dialog_style);
        setContentView(R.layout.file_info_dialog);
        // Touching outside closes it only while the dialog is cancelable.
        setCanceledOnTouchOutside(true);
        initViews();
    }

    
    private void initViews() {
        sizeText = (TextView)findViewById(R.id.size_text);
        titleText = (TextView)findViewById(R.id.title);
        fileSizeText = (TextView)findViewById(R.id.file_size);
        modifyTimeText = (TextView)findViewById(R.id.modify_time);
        filePathText = (TextView)findViewById(R.id.file_path);
        confirmButton = (Button)findViewById(R.id.btn_confirm);
        // Default handler; setConfirmListener replaces it only when given a non-null listener.
        confirmButton.setOnClickListener(new FileInfoConfirmListener(this));
        confirmButton.requestFocus();
        
        ViewUtils.scaleView(getWindow().getDecorView());
    }
    
    
    /**
     * msg1 to msg4 are the title, size, modify time and path, in that order; the dialog is already
     * showing when it is returned.
     */
    public static FileInfoDialog create(Context context,
            CharSequence msg1, CharSequence msg2, CharSequence msg3, CharSequence msg4, 
            boolean cancelable,
            DialogInterface.OnCancelListener cancelListener,
            View.OnClickListener clisten) {
        FileInfoDialog d = new FileInfoDialog(context);
        d.setTitleText(msg1);
        d.setFileSizeText(msg2);
        d.setModifyTimeText(msg3);
        d.setFilePathText(msg4);
        d.setCancelable(cancelable);
        d.setOnCancelListener(cancelListener);
        d.setConfirmListener(clisten);
        d.show();
        return d;
    }
    
    public void setTitleText(CharSequence msg) {
        titleText.setText(msg);
    }
    
    public void setFileSizeText(CharSequence msg) {
        // A null size leaves the current text untouched; if that text is empty, show drops the
        // size row.
        if (msg != null)
            fileSizeText.setText(msg);
    }
    
    public void setModifyTimeText(CharSequence msg) {
        modifyTimeText.setText(msg);
    }
    
    public void setFilePathText(CharSequence msg) {
        filePathText.setText(msg);
    }

    public void setConfirmListener(View.OnClickListener l) {
        if (l != null)
            confirmButton.setOnClickListener(l);
    }
    
    @Override
    public void show() {
        // The null checks make this one-shot: after the first removal the fields are null, so
        // later calls skip the block.
        if (fileSizeText != null
                && TextUtils.isEmpty(fileSizeText.getText())) {
            LinearLayout ll = (LinearLayout)findViewById(R.id.layout_value_container);
            ll.removeView(fileSizeText);
            fileSizeText = null;
            
            // The label is removed only together with its value.
            if (sizeText != null) {
                ll = (LinearLayout)findViewById(R.id.layout_text_container);
                ll.removeView(sizeText);
                sizeText = null;
            }
        }
        super.show();
    }
}

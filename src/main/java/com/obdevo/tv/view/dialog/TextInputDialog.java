/*
 * Text entry dialog. The constructor only stores the title, message, starting text and callback,
 * and onCreate builds the input view and buttons from them. OK goes to TextInputClickListener,
 * which hands the text to the callback; Cancel has no listener.
 */
package com.obdevo.tv.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.obdevo.tv.kls.R;

public class TextInputDialog extends AlertDialog {
    EditText editText;
    String initialText;
    TextInputCallback callback;

    private String title;
    private String message;
    private View inputView;
    private Context context;

    public TextInputDialog(Context context, String title, String message, String initialText, TextInputCallback callback) {
        super(context);
        this.title = title;
        this.message=  message;
        this.callback = callback;
        this.initialText = initialText;
        this.context = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        inputView = getLayoutInflater().inflate(R.layout.textinput_dialog, null);
        this.setTitle(title);
        this.setMessage(message);
        editText = (EditText) inputView.findViewById(R.id.text);
        editText.setText(initialText);
        // setView and setButton must come before super.onCreate, because AlertDialog builds its
        // content from them there.
        this.setView(inputView);
        this.setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), new TextInputClickListener(this));
        // With a null listener, this button just closes the dialog.
        this.setButton(DialogInterface.BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener)null);
        super.onCreate(savedInstanceState);
    }
}

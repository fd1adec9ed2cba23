package main.opalyer.CustomControl;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Single-line input that pastes plain text only: styling is dropped and line breaks are removed,
 * so a pasted name lands as one line of ordinary characters at the cursor (replacing any
 * selection). The field's input filters still apply to the inserted text.
 */
public class PasteEditText extends EditText {

    public PasteEditText(Context context) {
        super(context);
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText) {
            ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
            if (clip == null || clip.getItemCount() == 0) {
                return true;
            }
            StringBuilder pasted = new StringBuilder();
            for (int i = 0; i < clip.getItemCount(); i++) {
                CharSequence text = clip.getItemAt(i).coerceToText(getContext());
                if (text != null) {
                    pasted.append(text.toString());
                }
            }
            String plain = pasted.toString().replaceAll("[\\r\\n]", "");
            Editable editable = getText();
            int start = Math.max(0, Math.min(getSelectionStart(), getSelectionEnd()));
            int end = Math.max(0, Math.max(getSelectionStart(), getSelectionEnd()));
            editable.replace(start, end, plain);
            return true;
        }
        return super.onTextContextMenuItem(id);
    }
}

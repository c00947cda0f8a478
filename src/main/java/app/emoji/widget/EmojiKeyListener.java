/*
 * Wraps another KeyListener and lets EmojiCompat handle key presses first. Every method except
 * onKeyDown forwards unchanged to the delegate. In onKeyDown, when EmojiCompat.handleOnKeyDown
 * reports the key as handled, the meta-key state is adjusted and the event is consumed, so the
 * delegate never sees it. Otherwise the delegate's own result decides the return value.
 */
package app.emoji.widget;

import android.text.Editable;
import android.text.method.KeyListener;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyEvent;
import android.view.View;

import androidx.emoji2.text.EmojiCompat;
import app.util.KeyHelper;

public final class EmojiKeyListener implements KeyListener {
    public final KeyListener delegate;
    public final KeyHelper keyHelper;

    public EmojiKeyListener(KeyListener keyListener) {
        keyHelper = new KeyHelper(10);
        delegate = keyListener;
    }

    @Override
    public final void clearMetaKeyState(View view, Editable editable, int states) {
        delegate.clearMetaKeyState(view, editable, states);
    }

    @Override
    public final int getInputType() {
        return delegate.getInputType();
    }

    @Override
    public final boolean onKeyDown(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        keyHelper.getClass();
        boolean consumed = false;
        boolean adjusted = true;
        // 67 is KEYCODE_DEL, 112 is KEYCODE_FORWARD_DEL
        boolean handled = EmojiCompat.handleOnKeyDown(editable, keyCode, keyEvent);
        if (handled) {
            // Adjusting after the handled key keeps the editable's meta state consistent, as if a
            // normal key press had completed.
            MetaKeyKeyListener.adjustMetaAfterKeypress(editable);
        } else {
            adjusted = false;
        }
        if (adjusted) {
            consumed = true;
        }
        // Short-circuit evaluation means the delegate's onKeyDown is skipped once EmojiCompat has
        // consumed the key.
        if (consumed || delegate.onKeyDown(view, editable, keyCode, keyEvent)) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onKeyOther(View view, Editable editable, KeyEvent keyEvent) {
        return delegate.onKeyOther(view, editable, keyEvent);
    }

    @Override
    public final boolean onKeyUp(View view, Editable editable, int keyCode, KeyEvent keyEvent) {
        return delegate.onKeyUp(view, editable, keyCode, keyEvent);
    }
}

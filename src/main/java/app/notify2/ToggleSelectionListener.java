package app.notify2;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;

import kotlin.jvm.internal.Intrinsics;

/**
 * Radio-style choice among six buttons. Modes 0 to 4 select buttons 1 to 5, and any other mode
 * selects button 6.
 */
public final class ToggleSelectionListener implements View.OnClickListener {
    public final int mode;
    public final AppCompatButton optionButton1;
    public final AppCompatButton optionButton2;
    public final AppCompatButton optionButton3;
    public final AppCompatButton optionButton4;
    public final AppCompatButton optionButton5;
    public final AppCompatButton optionButton6;
    public final EditCustomNotificationFragment owner;

    /**
     * The buttons are not null-checked here. Only the owner is checked, and only when clicked.
     */
    public ToggleSelectionListener(AppCompatButton button1, AppCompatButton button2, AppCompatButton button3, AppCompatButton button4, AppCompatButton button5, AppCompatButton button6, EditCustomNotificationFragment owner, int mode) {
        this.mode = mode;
        this.optionButton1 = button1;
        this.optionButton2 = button2;
        this.optionButton3 = button3;
        this.optionButton4 = button4;
        this.optionButton5 = button5;
        this.optionButton6 = button6;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        EditCustomNotificationFragment fragment;
        switch (this.mode) {
            case 0:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // All six are set on every click, so exactly one button ends up selected and the
                // earlier choice is always cleared.
                this.optionButton1.setSelected(true);
                this.optionButton2.setSelected(false);
                this.optionButton3.setSelected(false);
                this.optionButton4.setSelected(false);
                this.optionButton5.setSelected(false);
                this.optionButton6.setSelected(false);
                // The selection is changed first, so the form re-read and the toolbar refresh both
                // run against the new choice.
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 1:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.optionButton1.setSelected(false);
                this.optionButton2.setSelected(true);
                this.optionButton3.setSelected(false);
                this.optionButton4.setSelected(false);
                this.optionButton5.setSelected(false);
                this.optionButton6.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 2:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.optionButton1.setSelected(false);
                this.optionButton2.setSelected(false);
                this.optionButton3.setSelected(true);
                this.optionButton4.setSelected(false);
                this.optionButton5.setSelected(false);
                this.optionButton6.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 3:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.optionButton1.setSelected(false);
                this.optionButton2.setSelected(false);
                this.optionButton3.setSelected(false);
                this.optionButton4.setSelected(true);
                this.optionButton5.setSelected(false);
                this.optionButton6.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            case 4:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.optionButton1.setSelected(false);
                this.optionButton2.setSelected(false);
                this.optionButton3.setSelected(false);
                this.optionButton4.setSelected(false);
                this.optionButton5.setSelected(true);
                this.optionButton6.setSelected(false);
                fragment.readFormValues();
                fragment.updateToolbar();
                break;
            default:
                fragment = this.owner;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                this.optionButton1.setSelected(false);
                this.optionButton2.setSelected(false);
                this.optionButton3.setSelected(false);
                this.optionButton4.setSelected(false);
                this.optionButton5.setSelected(false);
                this.optionButton6.setSelected(true);
                fragment.readFormValues();
                fragment.updateToolbar();
        }

    }
}

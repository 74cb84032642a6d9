/*
 * Builds a two-button dialog from a shared layout. A subclass supplies choose(), and the click
 * handler calls it with whether the first button was pressed, then closes the dialog.
 */
package dialogs;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.coolcat.tv.cr.R;

/**
 * A dialog that asks one question with two answers; the answer in force is shown selected.
 */
public abstract class ChoiceDialog extends Dialog implements View.OnClickListener {
    public final Button first;
    public final Button second;

    public ChoiceDialog(Context context, int title, int firstText, int secondText, boolean firstChosen) {
        super(context);
        setContentView(R.layout.dialog_choice_layout);
        ((TextView) findViewById(R.id.dialog_choice_title_v)).setText(title);
        first = findViewById(R.id.dialog_choice_first_v);
        second = findViewById(R.id.dialog_choice_second_v);
        first.setText(firstText);
        second.setText(secondText);
        // Exactly one button starts selected: firstChosen marks the first, and otherwise the
        // second.
        first.setSelected(firstChosen);
        second.setSelected(!firstChosen);
        first.setOnClickListener(this);
        second.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Any click not on first counts as the second answer, and choose runs before dismiss.
        choose(view == first);
        dismiss();
    }

    public abstract void choose(boolean first);
}

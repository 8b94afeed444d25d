/*
 * Stand-in for the CustomSpinner widget library, which no package registry serves: a plain Spinner
 * with the two calls the calculator screen makes.
 */
package com.piotrek.customspinner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

public class CustomSpinner extends Spinner {

    public CustomSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows these values; the first is selected.
     */
    public void initializeStringValues(String[] values) {
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, values);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        setAdapter(adapter);
    }

    /**
     * Shows these values, with prompt as the title of the choice dialog.
     */
    public void initializeStringValues(String[] values, String prompt) {
        initializeStringValues(values);
        setPrompt(prompt);
    }
}

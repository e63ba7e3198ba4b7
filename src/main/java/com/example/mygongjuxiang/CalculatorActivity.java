/*
 * Builds a button-driven calculator. Digit and operator buttons append to an expression buffer
 * that is mirrored into the display field, and equals hands that buffer to exp4j for evaluation.
 * Function, base and memory buttons read the display's current text instead, so they act on
 * whatever is shown, whether a typed expression or the last result. The memory value lives only in
 * this activity instance.
 */
package com.example.mygongjuxiang;

import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import net.objecthunter.exp4j.ExpressionBuilder;

public class CalculatorActivity extends AppCompatActivity {

    /**
     * Shows either the expression being typed or the latest result.
     */
    private EditText resultEditText;
    /**
     * Text built by appendToExpression; emptied after a successful evaluation or by clear.
     */
    private StringBuilder expression = new StringBuilder();
    /**
     * Set by memory save and zeroed by memory clear.
     */
    private double memory = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_calculator);

        resultEditText = findViewById(R.id.result_edit_text);


        Button[] numberButtons = new Button[10];
        // Digit buttons are found by composing the ids "button0" to "button9" at runtime. Each one
        // appends its own label, so the button labelled 7 appends "7".
        for (int i = 0; i < 10; i++) {
            numberButtons[i] = findViewById(getResources().getIdentifier("button" + i, "id", getPackageName()));
            numberButtons[i].setOnClickListener(v -> appendToExpression(((Button) v).getText().toString()));
        }


        findViewById(R.id.button_add).setOnClickListener(v -> appendToExpression("+"));
        findViewById(R.id.button_subtract).setOnClickListener(v -> appendToExpression("-"));
        findViewById(R.id.button_multiply).setOnClickListener(v -> appendToExpression("*"));
        findViewById(R.id.button_divide).setOnClickListener(v -> appendToExpression("/"));


        findViewById(R.id.button_equals).setOnClickListener(v -> calculateResult());


        findViewById(R.id.button_clear).setOnClickListener(v -> clearExpression());


        findViewById(R.id.button_sin).setOnClickListener(v -> calculateFunctionValue("sin"));
        findViewById(R.id.button_cos).setOnClickListener(v -> calculateFunctionValue("cos"));
        findViewById(R.id.button_tan).setOnClickListener(v -> calculateFunctionValue("tan"));
        findViewById(R.id.button_log).setOnClickListener(v -> calculateFunctionValue("log"));
        findViewById(R.id.button_sqrt).setOnClickListener(v -> calculateFunctionValue("sqrt"));
        findViewById(R.id.button_abs).setOnClickListener(v -> calculateFunctionValue("abs"));


        findViewById(R.id.button_bin).setOnClickListener(v -> switchBase(2));
        findViewById(R.id.button_dec).setOnClickListener(v -> switchBase(10));
        findViewById(R.id.button_hex).setOnClickListener(v -> switchBase(16));
        findViewById(R.id.button_oct).setOnClickListener(v -> switchBase(8));


        // Memory clear zeroes the value without touching the display.
        findViewById(R.id.button_memory_clear).setOnClickListener(v -> memory = 0);
        // Recall writes the value to the display only. The expression buffer keeps its text, so
        // the next digit press redraws the display from that buffer.
        findViewById(R.id.button_memory_recall).setOnClickListener(v -> resultEditText.setText(String.valueOf(memory)));
        findViewById(R.id.button_memory_save).setOnClickListener(v -> {
            try {
                // Stores the display text when it parses as a double, such as a result "12.5". A
                // half-typed expression like "3+" throws and leaves memory unchanged.
                memory = Double.parseDouble(resultEditText.getText().toString());
            } catch (NumberFormatException e) {
                Toast.makeText(this, "请输入有效的数字", Toast.LENGTH_SHORT).show();
            }
        });


        Button buttonExit = findViewById(R.id.button_exit);
        buttonExit.setOnClickListener(v -> finish());
    }

    /**
     * Every append redraws the display from the whole buffer, so display and buffer stay identical
     * while typing.
     */
    private void appendToExpression(String value) {
        expression.append(value);
        resultEditText.setText(expression.toString());
    }

    private void calculateResult() {
        try {
            // exp4j parses and evaluates the buffer text. For "7*6" the display becomes "42.0",
            // because String.valueOf on a double keeps a decimal part.
            double result = new ExpressionBuilder(expression.toString()).build().evaluate();
            resultEditText.setText(String.valueOf(result));
            // The buffer is emptied only after success, so a failed evaluation keeps the text for
            // editing. The result stays on screen but not in the buffer, so the next digit starts
            // a new expression.
            expression.setLength(0);
        } catch (Exception e) {
            Toast.makeText(this, "计算错误", Toast.LENGTH_SHORT).show();
        }
    }

    private void clearExpression() {
        expression.setLength(0);
        resultEditText.setText("");
    }

    private void switchBase(int base) {
        String value = resultEditText.getText().toString();
        try {
            // Parses the display as a base-10 int and rewrites it in the target base. "10" becomes
            // "1010" for base 2, "a" for 16 and "12" for 8. Text with a decimal point, such as
            // "42.0", fails to parse.
            int number = Integer.parseInt(value);
            String result = Integer.toString(number, base);
            resultEditText.setText(result);
        } catch (NumberFormatException e) {
            Toast.makeText(this, "输入无效", Toast.LENGTH_SHORT).show();
        }
    }
    private void calculateFunctionValue(String function) {
        String value = resultEditText.getText().toString();
        try {
            // The display must hold a plain number. A result like "42.0" parses; an operator
            // expression does not.
            double number = Double.parseDouble(value);
            double result = 0;

            switch (function) {
                case "sin":
                    // Trig buttons take their input in degrees. 30 becomes π/6 radians, and sin
                    // gives about 0.5.
                    result = Math.sin(Math.toRadians(number));
                    break;
                case "cos":
                    result = Math.cos(Math.toRadians(number));
                    break;
                case "tan":
                    result = Math.tan(Math.toRadians(number));
                    break;
                case "log":
                    // Math.log is the natural logarithm, so 100 gives about 4.605.
                    result = Math.log(number);
                    break;
                case "sqrt":
                    result = Math.sqrt(number);
                    break;
                case "abs":
                    result = Math.abs(number);
                    break;
            }

            // Like recall, this rewrites only the display and leaves the expression buffer as it
            // was.
            resultEditText.setText(String.valueOf(result));
        } catch (NumberFormatException e) {
            Toast.makeText(this, "请输入有效的数字", Toast.LENGTH_SHORT).show();
        }
    }
}

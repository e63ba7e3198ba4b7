/*
 * Hosts a DrawingView and maps buttons onto it. Five color buttons set the stroke color, and
 * clear, undo, redo and eraser call the matching view methods, so all stroke state lives in the
 * view. The save button shows a toast, and the text-mode button finishes this activity to return
 * to the screen that opened it.
 */
package com.example.mygongjuxiang;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class DrawingActivity extends AppCompatActivity {

    private DrawingView drawingView;
    private Button clearButton, undoButton, redoButton, eraserButton, saveDrawingButton, toggleToTextModeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_drawing);

        // 初始化绘图视图
        drawingView = findViewById(R.id.drawing_view);
        clearButton = findViewById(R.id.clear_button);
        undoButton = findViewById(R.id.undo_button);
        redoButton = findViewById(R.id.redo_button);
        eraserButton = findViewById(R.id.eraser_button);
        saveDrawingButton = findViewById(R.id.save_drawing_button);
        toggleToTextModeButton = findViewById(R.id.toggle_to_text_mode_button);

        // 设置颜色按钮
        findViewById(R.id.color_black).setOnClickListener(v -> drawingView.setPaintColor(Color.BLACK));
        findViewById(R.id.color_red).setOnClickListener(v -> drawingView.setPaintColor(Color.RED));
        findViewById(R.id.color_blue).setOnClickListener(v -> drawingView.setPaintColor(Color.BLUE));
        findViewById(R.id.color_green).setOnClickListener(v -> drawingView.setPaintColor(Color.GREEN));
        findViewById(R.id.color_yellow).setOnClickListener(v -> drawingView.setPaintColor(Color.YELLOW));

        // 设置工具按钮
        clearButton.setOnClickListener(v -> drawingView.clearCanvas());
        // Undo and redo move whole strokes, one per finger lift.
        undoButton.setOnClickListener(v -> drawingView.undo());
        redoButton.setOnClickListener(v -> drawingView.redo());
        eraserButton.setOnClickListener(v -> drawingView.enableEraser());
        saveDrawingButton.setOnClickListener(v -> Toast.makeText(this, "手写笔记已保存", Toast.LENGTH_SHORT).show());
        toggleToTextModeButton.setOnClickListener(v -> {
            Toast.makeText(this, "切换到文本模式", Toast.LENGTH_SHORT).show();
            // Finishing returns to the activity that started this one, such as the notebook. The
            // strokes go away with the view.
            finish();
        });
    }
}

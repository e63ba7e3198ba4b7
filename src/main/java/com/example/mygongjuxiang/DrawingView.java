/*
 * Custom view that records finger strokes as paths and redraws all of them on every frame. Touch
 * down and move extend the live path. Touch up stores a copy of that path, with a copy of the
 * current paint, in the stroke list and clears the redo list. Undo and redo move the last stroke
 * between the stroke list and the undone list, while color and eraser calls change the paint only
 * for later strokes.
 */
package com.example.mygongjuxiang;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class DrawingView extends View {
    /**
     * Replaced by a new object on each color or eraser change, so finished strokes keep the paint
     * they were copied with.
     */
    private Paint currentPaint;
    private Path currentPath;
    private final List<PathPaint> paths = new ArrayList<>();
    /**
     * Strokes removed by undo; the last element is the first one redo restores.
     */
    private final List<PathPaint> undonePaths = new ArrayList<>();
    private boolean isEraserMode = false;

    /**
     * The two-argument constructor is the one used when the view is inflated from an XML layout.
     */
    public DrawingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        currentPaint = new Paint();
        currentPaint.setColor(Color.BLACK);  // 默认画笔颜色设置为黑色
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(10);
        currentPaint.setAntiAlias(true);

        currentPath = new Path();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // 绘制所有已完成的路径
        for (PathPaint pathPaint : paths) {
            canvas.drawPath(pathPaint.path, pathPaint.paint);
        }

        // 绘制当前路径
        if (!currentPath.isEmpty()) {
            canvas.drawPath(currentPath, currentPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        // Returning true on down is required to keep receiving the move and up events of the same
        // gesture.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                currentPath.moveTo(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                currentPath.lineTo(x, y);
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                // 记录当前路径
                paths.add(new PathPaint(new Path(currentPath), new Paint(currentPaint)));
                currentPath.reset();
                // A new stroke ends the redo history.
                undonePaths.clear(); // 清空已撤销的记录
                invalidate();
                return true;
        }

        // Other actions, such as cancel, are not consumed.
        return false;
    }

    public void setPaintColor(int color) {
        isEraserMode = false;
        currentPaint = new Paint();
        currentPaint.setColor(color);
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(10);
        currentPaint.setAntiAlias(true);
    }

    public void enableEraser() {
        isEraserMode = true;
        currentPaint = new Paint();
        // Erasing paints white over strokes rather than removing them, so it hides them only where
        // the background shows white. Undo removes an eraser stroke like any other.
        currentPaint.setColor(Color.WHITE); // 使用白色来擦除内容
        currentPaint.setStyle(Paint.Style.STROKE);
        currentPaint.setStrokeWidth(20); // 橡皮擦的宽度
        currentPaint.setAntiAlias(true);
    }

    public void clearCanvas() {
        // undonePaths is not cleared here.
        paths.clear();
        currentPath.reset();
        invalidate();
    }

    public void undo() {
        if (!paths.isEmpty()) {
            // Example: with strokes A, B, C, two undos leave A with undone [C, B], and redo then
            // restores B first.
            undonePaths.add(paths.remove(paths.size() - 1));
            invalidate();
        }
    }

    public void redo() {
        if (!undonePaths.isEmpty()) {
            paths.add(undonePaths.remove(undonePaths.size() - 1));
            invalidate();
        }
    }

    private static class PathPaint {
        Path path;
        Paint paint;

        PathPaint(Path path, Paint paint) {
            this.path = path;
            this.paint = paint;
        }
    }
}

/*
 * Builds a share image from a JSON description and hands the result to a listener. The constructor
 * parses the JSON into an RnShareImageStruct. genShareImage gives each image reference that is not
 * base64 to a BaseUrlDataStore and counts the pending stores in mStoringNum. When the last store
 * reports back, or when none were needed, startDrawImage runs drawBitmap on a Bolts background
 * task. drawBitmap paints the background and then the elements, in the order set by
 * elementsTypeList, onto an ARGB_8888 bitmap and turns it into a saved JPEG path or a base64
 * string, depending on save. Downloaded files under the rn_down_bitmap folder are then deleted and
 * the listener receives the outcome.
 */
package com.jalsalia.flutter_painter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.Log;

import bolts.Continuation;
import bolts.Task;

import com.jalsalia.utils.FileUtils.FilePath;
import com.jalsalia.utils.StringUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicInteger;

public class RnShareImage {
    public static final String TAG = "RnShareImage_Tag";
    /**
     * Counts image stores still pending. doStoreStart sets it once before any store starts, and
     * each completion decrements it, so drawing begins when it returns to zero.
     */
    private final AtomicInteger mStoringNum = new AtomicInteger(0);
    private RnShareImageStruct rnShareImageStruct;
    private boolean isDownloadScuess=true;
    private Context context;
    /**
     * Copied from the parsed struct. True writes the result to a JPEG and offers it to the
     * gallery; false returns it as a base64 string.
     */
    private boolean save=false;
    /**
     * URLs of images already drawn. drawDrawImage removes each entry from drawImageList, so
     * finishDrawImage needs this list to still find and delete their downloaded files.
     */
    private final List<String> drawnImageUrls = new ArrayList<>();
    
    /**
     * If parsing throws, rnShareImageStruct stays null and save stays false, and genShareImage
     * then reports failure straight away.
     */
    public RnShareImage(Context context,String json){
        this.context = context;
        try {
            rnShareImageStruct = GsonBeanParseToStruct.getRnShareImageStruct(json);
            this.save = rnShareImageStruct.save;
        } catch (Exception e){
            Log.e(TAG,"parseJson2Obj Exception"+e);
        }
    }
    
    private ShareImageListener mShareImageListener;
    /**
     * bitmapStr is the saved file path when saving and the base64 string otherwise; it is empty on
     * the failure paths.
     */
    public interface ShareImageListener{
        void onComplete(boolean isSuccess,String bitmapStr);
    }
    
    /**
     * The listener is kept in a field because on the normal path it is invoked later from a
     * background continuation, not from this call.
     */
    public void genShareImage(ShareImageListener listener){
        this.mShareImageListener = listener;
        if(rnShareImageStruct == null) {
            if(mShareImageListener!=null)
                mShareImageListener.onComplete(false,"");
            return;
        }
        
        List<BaseUrlDataStore> baseUrlDataStoreList = new ArrayList<>();
        if(rnShareImageStruct.backgroundImage!=null)
        {
            // isBase64 returns a Boolean that may be null; null counts as not base64 here and
            // sends the background to the store path.
            Boolean base64Boolean = Base64Bitmap.isBase64(rnShareImageStruct.backgroundImage.image);
            if(base64Boolean!=null &&base64Boolean) {
                // A base64 background needs no download: the payload moves into url, which is what
                // loadBitmap reads, and image is emptied.
                rnShareImageStruct.backgroundImage.url = rnShareImageStruct.backgroundImage.image;
                rnShareImageStruct.backgroundImage.image="";
            }else {
                BaseUrlDataStore baseUrlDataStore = createBaseUrlDataStore(rnShareImageStruct.backgroundImage);
                if (baseUrlDataStore != null)
                    baseUrlDataStoreList.add(baseUrlDataStore);
            }
        }
        
        if(rnShareImageStruct.drawImageList!=null)
        {
            for(RnShareImageStruct.DrawImage drawImage:rnShareImageStruct.drawImageList){
                
                // Base64 draw images stay in url and are decoded when drawn. The rest get a store,
                // which later replaces url with the stored location.
                Boolean base64Boolean = Base64Bitmap.isBase64(drawImage.url);
                if(base64Boolean!=null &&base64Boolean)
                     continue;
                BaseUrlDataStore baseUrlDataStore = createBaseUrlDataStore(drawImage);
                if(baseUrlDataStore != null)
                       baseUrlDataStoreList.add(baseUrlDataStore);
                
            }
            
        }
        
        // The counter is set to the full count before the first store() call, so a store that
        // completes synchronously cannot bring it to zero while others have not started.
        if(baseUrlDataStoreList.size() != 0) {
            doStoreStart(baseUrlDataStoreList.size());
            for (BaseUrlDataStore baseUrlDataStore : baseUrlDataStoreList)
                baseUrlDataStore.store();
        }else {
            // With nothing to fetch, drawing starts immediately on the background task.
            startDrawImage();
            Log.i(TAG,"genShareImage--nothing to do!");
        }
        
    }
    
    //doInBackground
    private String drawBitmap() {
    
        // Runs on the Bolts background thread. Each type in elementsTypeList consumes the head of
        // its own list, so the list order sets the stacking. For example, [image, text, image]
        // paints the first image, then the first text, then the second image, each over the
        // previous one.
        final int h = rnShareImageStruct.height;
        final int w = rnShareImageStruct.width;
        int maxLength = rnShareImageStruct.maxLength;
        List<String> elementsTypeList =  rnShareImageStruct.elementsTypeList;
        Bitmap bgBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
       
        Canvas canvas = new Canvas(bgBitmap);
        Paint bitmapPaint = new Paint();

        drawBackground(canvas, bitmapPaint,w,h);
        
        // Without an element order the method returns an empty string, which the listener sees as
        // failure, even though a background may already have been painted.
        if(null == elementsTypeList)
            return "";
        
        String result ="";
        for(String elementType:elementsTypeList) {
             // Empty and unrecognised type strings are skipped without consuming any element.
             if(!TextUtils.isEmpty(elementType))
                 switch (elementType) {
                     case RnShareImageStruct.TEXTTYPE:
                         drawText(canvas, bitmapPaint);
                         break;
                     case RnShareImageStruct.IMAGETYPE:
                         drawDrawImage(canvas, bitmapPaint);
                         break;
                     case RnShareImageStruct.SQUARETYPE:
                         drawSquareShape(canvas, bitmapPaint);
                         break;
                     case RnShareImageStruct.CIRCLETYPE:
                         drawCircleShape(canvas, bitmapPaint);
                         break;
                 }

           
        }
    
        // The canvas bitmap is recycled right after conversion, so the returned string is the only
        // output of the drawing.
        result = bitmapToString(bgBitmap,maxLength);
        recycleBitmap(bgBitmap);
        return result;
        
    }

    private void drawBackground(Canvas canvas, Paint bitmapPaint,int dstWidthMax,int dstHeightMax) {
            
            // The colour fill comes first, and only when the colour starts with '#', so an image
            // drawn next covers it; a colour that fails to parse is logged and skipped. The image
            // is centre-cropped to the canvas shape and stretched over the whole canvas.
            RnShareImageStruct.BackgroundImage backgroundImage = rnShareImageStruct.backgroundImage;
            if(backgroundImage!=null){
    
                if(!TextUtils.isEmpty(backgroundImage.color)&&backgroundImage.color.startsWith("#")) {
                    try {
                        canvas.drawColor(Color.parseColor(backgroundImage.color));
                    } catch (Exception e) {
                        Log.e(TAG, "drawBackground", e);
                    }
                }
               
                // url holds either a base64 payload or the local path written back by the store
                // listener.
                Bitmap bitmap = loadBitmap(backgroundImage.url);
                if(bitmap == null)
                    return;
                
                bitmap = tailorBitmap(bitmap, dstWidthMax, dstHeightMax);
                drawBackground(bitmapPaint, canvas, bitmap);


                }
    }
    
    /**
     * Draws and removes only the first square. Each 'square' entry in elementsTypeList triggers
     * one call, so repeated entries walk the list in order. A null head is left in place and is
     * seen again on the next call.
     */
    private void drawSquareShape(Canvas canvas, Paint bitmapPaint) {
        List<RnShareImageStruct.SquareShape> squareShapeList = rnShareImageStruct.squareShapeList;
        if(squareShapeList == null)
            return;
        
        if(squareShapeList.get(0)!=null){
            drawSquareShape(squareShapeList.get(0), bitmapPaint, canvas);
            squareShapeList.remove(0);
        }
        
    }
    
    /**
     * Same consume-the-head pattern as the square version, applied to circles.
     */
    private void drawCircleShape(Canvas canvas, Paint bitmapPaint) {
        List<RnShareImageStruct.CircleShape> circleShapeList = rnShareImageStruct.circleShapeList;
        if(circleShapeList == null)
            return;
        
        if(circleShapeList.get(0)!=null){
            drawCircleShape(circleShapeList.get(0), bitmapPaint, canvas);
            circleShapeList.remove(0);
        }
        
        
    }
    
    /**
     * Same pattern for images. The URL is recorded in drawnImageUrls before the entry is removed,
     * so its downloaded file can still be deleted afterwards.
     */
    private void drawDrawImage(Canvas canvas, Paint bitmapPaint) {
       
        List<RnShareImageStruct.DrawImage> drawImageList = rnShareImageStruct.drawImageList;
        if(drawImageList == null)
           return;
        
        if(drawImageList.get(0)!=null) {
           RnShareImageStruct.DrawImage drawImage = drawImageList.get(0);
          
           Bitmap bitmap = loadBitmap(drawImage.url);
           drawnImageUrls.add(drawImage.url);
        
           drawImage(drawImage, bitmapPaint, canvas,bitmap);
           
           drawImageList.remove(0);
        }
        
    }
    
    /**
     * Same pattern for text entries, with the drawing delegated to drawCode.
     */
    private void drawText(Canvas canvas, Paint bitmapPaint) {
    
        List<RnShareImageStruct.Text> textList = rnShareImageStruct.textList;
        if(textList == null)
            return;
    
        if(textList.get(0)!=null) {
            RnShareImageStruct.Text text = textList.get(0);
            drawCode(text, bitmapPaint, canvas);
            textList.remove(0);
        }
    
    }

    /**
     * Returns null when isBase64 returns null and when decoding throws. BitmapFactory.decodeFile
     * also yields null for a missing or undecodable file.
     */
    private Bitmap loadBitmap(String url) {
       Bitmap bitmap ;
    
        Boolean base64Boolean = Base64Bitmap.isBase64(url);
        if(base64Boolean == null)
            return null;
    
        try {
            if(base64Boolean) {
                bitmap = Base64Bitmap.base64ToBitmap(url);
            }else {
                bitmap = BitmapFactory.decodeFile(url);
            }
        }catch (Exception e){
            Log.i(TAG,"loadBitmap Exception");
            bitmap = null;
        }
        
        return bitmap;
    }
    
    /**
     * Draws the already-tailored background over the full canvas rectangle and recycles it in
     * finally, so callers must not reuse that bitmap.
     */
    private void drawBackground(Paint paint, Canvas canvas, Bitmap bitmap) {
        if (bitmap == null)
            return;

        Log.i(TAG, "drawImage--");
        try {
            canvas.drawBitmap(bitmap, null, new Rect(0, 0, rnShareImageStruct.width,  rnShareImageStruct.height), paint);
            paint.reset();
            canvas.save();
            
        } catch (Exception e) {
            Log.e(TAG, "drawImage", e);
        } finally {

            recycleBitmap(bitmap);
        }
        
        
        
    }

    /**
     * The source bitmap is recycled in finally whether drawing succeeds or fails.
     */
    private void drawImage(RnShareImageStruct.DrawImage image, Paint paint, Canvas canvas,Bitmap bitmap) {
        if(bitmap == null)
            return;

        Log.i(TAG, "drawImage--" + image);
        try {
            // A non-positive width or height falls back to the bitmap's own size and is written
            // back into the DrawImage. For example, a 300x200 file with width 0 and height 100
            // becomes 300x100, and tailorBitmap removes 50 rows from the top and 50 from the
            // bottom.
            if(image.width<=0)
                image.width = bitmap.getWidth();
            if(image.height<=0)
                image.height = bitmap.getHeight();

            RectF rect = new RectF(image.x,image.y,image.x+image.width, image.y+image.height);
            // The integer Rect is the bitmap destination; the RectF is used for the border
            // outline.
            Rect rect1 = new Rect(image.x,image.y,image.x+image.width, image.y+image.height);

            Bitmap tailoredBitmap = tailorBitmap(bitmap, image.width, image.height);
            // Built from the uniform radius and the four corner radii. A non-null result means the
            // tailored bitmap is clipped to rounded corners by a shader before drawing.
            RoundImage.RoundObj roundObj = RoundImage.getRoundObj(image.borderRadius,image.borderTopLeftRadius
                    ,image.borderTopRightRadius,image.borderBottomLeftRadius,image.borderBottomRightRadius);
            if(roundObj != null)
                 canvas.drawBitmap(RoundImage.roundBitmapByShader(tailoredBitmap,image.width,image.height,roundObj),null,rect1,paint);
            else
                  canvas.drawBitmap(tailoredBitmap, null, rect1, paint);
            
            // The border is stroked over the image and follows only the uniform borderRadius, not
            // the corner radii. A colour not starting with '#' means no border.
            if(!TextUtils.isEmpty(image.borderColor)&&image.borderColor.startsWith("#")){
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(image.borderWidth);
                paint.setColor(Color.parseColor(image.borderColor));
                if(image.borderRadius>0)
                    canvas.drawRoundRect(rect,image.borderRadius,image.borderRadius,paint);
                else
                    canvas.drawRect(rect,paint);
            }
            // Resetting the shared Paint keeps this element's stroke style, width and colour from
            // carrying over to the next element.
            paint.reset();

            canvas.save();
            
        } catch (Exception e) {
            Log.e(TAG, "drawImage", e);
        } finally {

            recycleBitmap(bitmap);
        }

        }
        
    // Centre-crops the bitmap to the target aspect ratio and scales it to the target size.
    private Bitmap tailorBitmap(Bitmap bitmap,int dstWidth,int dstHeight) {
        Bitmap dstBitmap = null;
        float scaleWidth;
        float scaleHeight;
        int top = 0;
        int left = 0;
        int bitmapWidth,bitmapHeight;
        int sumBitmap,sumDstBitmap;
        if (bitmap == null)
            return dstBitmap;
        
        bitmapWidth = bitmap.getWidth();
        bitmapHeight = bitmap.getHeight();

        Matrix matrix = new Matrix();

        // This is a cross-multiplied aspect test. When sumBitmap < sumDstBitmap, the source is
        // taller than the target shape, so it is scaled to the target width and cropped top and
        // bottom. Otherwise it is scaled to the target height and cropped at the sides.
        sumBitmap = dstHeight*bitmapWidth;
        sumDstBitmap = dstWidth*bitmapHeight;
        
        if(sumBitmap < sumDstBitmap) {
            scaleWidth = (float) (dstWidth* 1.0) / bitmapWidth;
            scaleHeight = scaleWidth;
            
            // Half the surplus source rows. Example: a 100x200 source into 100x100 gives sumBitmap
            // 10000, sumDstBitmap 20000 and scale 1, so top is 10000/100/2 = 50, keeping rows 50
            // to 150.
            top = (int) ((sumDstBitmap-sumBitmap)/dstWidth/2);
            
            matrix.setScale(scaleWidth, scaleHeight);
            dstBitmap = Bitmap.createBitmap(bitmap, 0, top, bitmap.getWidth(),(int)(bitmap.getHeight()-2*top), matrix, true);
            
        } else {
            scaleWidth = (float) (dstHeight* 1.0) / bitmapHeight;
            scaleHeight = scaleWidth;
            
            // Half the surplus source columns. Example: a 400x200 source into 100x100 gives
            // sumBitmap 40000, sumDstBitmap 20000 and scale 0.5, so left is 20000/100/2 = 100,
            // keeping columns 100 to 300, which scale to 100x100.
            left = (int) ((sumBitmap-sumDstBitmap)/dstHeight/2);
            matrix.setScale(scaleWidth, scaleHeight);
            dstBitmap = Bitmap.createBitmap(bitmap,left, 0, (int)(bitmap.getWidth()-2*left), bitmap.getHeight(), matrix, true);
        }

        // The source is recycled here only when it was both scaled and cropped. createBitmap can
        // return the source itself when the subset is the whole bitmap and the matrix is the
        // identity.
        if(scaleWidth!=1 && (top!=0 || left!=0))
        {
            recycleBitmap(bitmap);
        }
        
        return dstBitmap;
        
    }

    /**
     * Accepts null; an exception from recycle is logged, not propagated.
     */
    private void recycleBitmap(Bitmap bitmap) {
        if(bitmap!=null)
            try {
                bitmap.recycle();
            }catch (Exception e){
                Log.e(TAG,"recycleBitmap",e);
            }
        
    }
    
    /**
     * Draws one text block anchored at (x, y): a background box, then the wrapped text, then an
     * optional border. Any exception is logged, so one bad entry does not stop the rest of the
     * image.
     */
    private void drawCode(RnShareImageStruct.Text title, Paint bitmapPaint, Canvas canvas) {
        try {

            Log.i(TAG, "drawTitle--" + title);
            String titleStr = title.line;
            if (titleStr == null || titleStr.length() < 1)
                return;

            TextPaint textPaint = new TextPaint();

            textPaint.setAntiAlias(true); // 设置画笔的锯齿效果
            textPaint.setDither(true);

            textPaint.setTextSize(title.fontSize);
            
           if(!TextUtils.isEmpty(title.fontColor)&&title.fontColor.startsWith("#")) {
               try {
                   textPaint.setColor(Color.parseColor(title.fontColor));
               } catch (Exception e) {
                   Log.e(TAG, "drawTitle--title", e);
               }
           }
            
            // Text wraps at the full canvas width whatever x is. getWidth therefore returns the
            // canvas width, so the background and border boxes run from x to x plus the canvas
            // width and are as tall as all the wrapped lines.
            StaticLayout staLayout = new StaticLayout(titleStr, textPaint, canvas.getWidth(),
                    Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, false);
            int nWidth = (int) staLayout.getWidth();
            int nheight = (int) staLayout.getHeight();
            
            
           if(!TextUtils.isEmpty(title.backgroundColor)&&title.backgroundColor.startsWith("#")) {
               try {
                   bitmapPaint.setColor(Color.parseColor(title.backgroundColor));
                   bitmapPaint.setStyle(Paint.Style.FILL);
                   canvas.drawRect(new Rect(title.x, title.y, title.x + nWidth, title.y + nheight), bitmapPaint);
    
                   bitmapPaint.reset();
               } catch (Exception e) {
                   Log.e(TAG, "drawTitle--title", e);
                  
               }
    
           }
            
            
            // save pairs with the restore below, so the translate to (x, y) applies only to
            // drawing this layout.
            canvas.save();
            
    
    
            // Bold and strike-through are set after the layout is built. StaticLayout draws with
            // this same paint, but its line breaks were measured before these were applied.
            if(!TextUtils.isEmpty(title.fontWeight)&&title.fontWeight.equals("bold"))
                textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            if(!TextUtils.isEmpty(title.style)&&"line-through".equals(title.style))
                textPaint.setStrikeThruText(true);

            canvas.translate(title.x, title.y);
            staLayout.draw(canvas);
            canvas.restore();

            textPaint.reset();
            if(!TextUtils.isEmpty(title.borderColor)&&title.borderColor.startsWith("#")) {
                try {
                    bitmapPaint.setColor(Color.parseColor(title.borderColor));
                    bitmapPaint.setStyle(Paint.Style.STROKE);
                    bitmapPaint.setStrokeWidth(title.borderWidth);
                    canvas.drawRect(new Rect(title.x, title.y, title.x + nWidth, title.y + nheight), bitmapPaint);
    
                    bitmapPaint.reset();
                } catch (Exception e) {
                    Log.e(TAG, "drawTitle--title", e);
                
                }
            }
        } catch (Exception e) {
            Log.e(TAG, "drawTitle--title", e);
        }

    }

    /**
     * Case-insensitive mapping; null or any other value yields LEFT.
     */
    private Paint.Align tranAlign(String align) {
        Paint.Align result = Paint.Align.LEFT;
        if ("left".equalsIgnoreCase(align)) {
            result = Paint.Align.LEFT;
        } else if ("right".equalsIgnoreCase(align)) {
            result = Paint.Align.RIGHT;
        } else if ("center".equalsIgnoreCase(align)) {
            result = Paint.Align.CENTER;
        }

        return result;
    }

    /**
     * Fill and outline are independent, and each is drawn only when its colour is non-empty and
     * not 'transparent'. A colour that fails to parse is logged, but the shape is still drawn with
     * the paint's current colour. A negative borderRadius skips both.
     */
    private void drawSquareShape(RnShareImageStruct.SquareShape square, Paint bitmapPaint, Canvas canvas) {

        String color = square.backgroundColor;
        String borderColor = square.borderColor;

        // x and y are the top-left corner; width and height extend right and down.
        RectF rect = new RectF(square.x, square.y, square.x + square.width, square.y + square.height);

        if (!TextUtils.isEmpty(color) && !color.equals("transparent")) {
            try {
                bitmapPaint.setColor(Color.parseColor(color));
            } catch (Exception e) {
                Log.e(TAG, "drawSquareShape");
               
            }
            bitmapPaint.setStyle(Paint.Style.FILL);
            if (square.borderRadius == 0)
                canvas.drawRect(rect, bitmapPaint);
            else if (square.borderRadius > 0) {
                canvas.drawRoundRect(rect, square.borderRadius, square.borderRadius, bitmapPaint);

            }
        }
        bitmapPaint.reset();
        if (!TextUtils.isEmpty(borderColor) && !borderColor.equals("transparent")) {
            try {
                bitmapPaint.setColor(Color.parseColor(borderColor));
            } catch (Exception e) {
                Log.e(TAG, "drawSquareShape");
               
            }
            bitmapPaint.setStyle(Paint.Style.STROKE);
            // borderWidth is the stroke width and borderRadius the outline's corner radius: 0
            // gives a square outline, a positive value a rounded one, and a negative value none.
            bitmapPaint.setStrokeWidth(square.borderWidth);
            if (square.borderRadius == 0)
                canvas.drawRect(rect, bitmapPaint);
            else if (square.borderRadius > 0) {
                canvas.drawRoundRect(rect, square.borderRadius, square.borderRadius, bitmapPaint);

            }
        }
        bitmapPaint.reset();

    }
    
    /**
     * x and y are the centre, and range holds the start and end angles in degrees. The shape is
     * drawn as a wedge from the centre. For example, [0, 90] covers the quarter from the 3 o'clock
     * direction clockwise to 6 o'clock, and [0, 360] gives a full disc.
     */
    private void drawCircleShape(RnShareImageStruct.CircleShape circle, Paint bitmapPaint, Canvas canvas) {

        String color = circle.backgroundColor;
        String borderColor = circle.borderColor;
        int radius = circle.radius;
        int[] range = circle.range;
        // A negative radius, or a range that is missing or not exactly two values, draws nothing.
        if(radius < 0 ||range==null||range.length!=2)
            return;

        RectF rect = new RectF(circle.x-radius, circle.y-radius, circle.x + radius, circle.y + radius);

        if (!TextUtils.isEmpty(color) && !color.equals("transparent")) {
            try {
                bitmapPaint.setColor(Color.parseColor(color));
            } catch (Exception e) {
                Log.e(TAG, "drawSquareShape");
               
            }
            bitmapPaint.setStyle(Paint.Style.FILL);
            int startAngle =range[0];
            int sweepAngle = range[1]-startAngle;
            canvas.drawArc(rect, startAngle, sweepAngle, true,bitmapPaint);
        }
        bitmapPaint.reset();
        if (!TextUtils.isEmpty(borderColor) && !borderColor.equals("transparent")) {
            try {
                bitmapPaint.setColor(Color.parseColor(borderColor));
            } catch (Exception e) {
                Log.e(TAG, "drawSquareShape");
              
            }
            bitmapPaint.setStyle(Paint.Style.STROKE);
            bitmapPaint.setStrokeWidth(circle.borderWidth);
            int startAngle =range[0];
            int sweepAngle = range[1]-startAngle;
            // The outline also uses useCenter true, so a partial arc is stroked together with its
            // two radii.
            canvas.drawArc(rect, startAngle, sweepAngle, true,bitmapPaint);
        }
        bitmapPaint.reset();

    }
    
    /**
     * Uses url if set, otherwise image, and returns null when neither is set, so such entries are
     * not fetched. The listener writes the stored location back into the same object, where
     * loadBitmap later reads it, and then counts the completion.
     */
    private BaseUrlDataStore createBaseUrlDataStore(final RnShareImageStruct.BaseDataUrl dataUrl){
    
        String url = "";
        if(dataUrl!=null) {
            if (!TextUtils.isEmpty(dataUrl.url))
                url = dataUrl.url;
            else if (!TextUtils.isEmpty(dataUrl.image))
                url = dataUrl.image;
        }
        if(TextUtils.isEmpty(url))
            return null;
    
        BaseUrlDataStore baseUrlDataStore = new BaseUrlDataStore(url).setStoreListener(new BaseUrlDataStore.StoreListener() {
            @Override
            public void onStoreComplete(String url) {
                Log.i(TAG, "onStoreComplete--" + url);
                dataUrl.url = StringUtils.judgeStr(url);
                doStoreFinished();
            }
        });
    
        return baseUrlDataStore;
    
    }
    
    /**
     * Drawing starts only when the count reaches exactly zero, since the two comparisons together
     * mean value == 0. Completions that push it below zero do not start a second draw.
     */
    private synchronized void doStoreFinished() {
        int value = mStoringNum.decrementAndGet();
        Log.i(TAG, "doStoreFinished--" + value);
        if (value <= 0&&value >= 0) {
            startDrawImage();
        }
    }
    
    private void startDrawImage() {
        // drawBitmap runs in the background, and the continuation runs on
        // Task.BACKGROUND_EXECUTOR, so on this path the listener is called off the calling thread.
        Task.callInBackground(
                new Callable<String>() {
                    @Override
                    public String call() throws Exception {
                        return drawBitmap();
                    }
                }
        ).continueWithTask(new Continuation<String, Task<Object>>() {
            @Override
            public Task<Object> then(final Task<String> task) throws Exception {
                // Downloaded sources are deleted before the outcome is reported, whether or not
                // drawing produced anything.
                finishDrawImage();
                final String data = task.getResult();
                // When saving, the gallery scan callback decides success. After a failed scan the
                // saved file is deleted and an empty result is reported.
                if(save)
                    SaveBitampToGrallery.insertGrallery(context, data, new SaveBitampToGrallery.ScanCompleted() {
                        @Override
                        public void onScanCompleted(boolean success) {
                            String result = data;
                            if(!success){
                                if(!TextUtils.isEmpty(result)){
                                    File file = new File(data);
                                    if(file.exists())
                                        file.delete();
                                }
                                result = "";
                            }
                           
                            if(mShareImageListener!=null)
                                mShareImageListener.onComplete(!TextUtils.isEmpty(result)&&success&&task.isCompleted(),result);
                                
                        }
                    });
                else if(mShareImageListener!=null)
                    mShareImageListener.onComplete(!TextUtils.isEmpty(data)&&task.isCompleted(),data);
                return null;
            }
        }, Task.BACKGROUND_EXECUTOR);
    
    }
    
    /**
     * Deletes the downloaded inputs: the background, the undrawn images still in drawImageList and
     * the drawn ones in drawnImageUrls. The folder is removed last, and File.delete removes a
     * directory only once it is empty.
     */
    private void finishDrawImage(){
    
        Log.i(TAG, "finishDrawImage!");
        RnShareImageStruct.BackgroundImage background = rnShareImageStruct.backgroundImage;
        File rootFile = new File(FilePath.EXTERNALEXTERNALDIR,"rn_down_bitmap");
    
        if(background!=null&&background.url!=null){
            deleteDownloadedFile(rootFile, background.url);
        
        }
        if(rnShareImageStruct.drawImageList!=null){
            for(RnShareImageStruct.DrawImage drawImage:rnShareImageStruct.drawImageList){
                deleteDownloadedFile(rootFile, drawImage.url);
            }
        }
        for(String drawnUrl:drawnImageUrls){
            deleteDownloadedFile(rootFile, drawnUrl);
        }
        
        if(rootFile.exists())
            rootFile.delete();
    
    }
    
    /**
     * Canonical paths resolve '..' and symbolic links before the prefix check. The appended
     * separator stops a sibling such as rn_down_bitmap2 from matching. Base64 strings, empty paths
     * and paths outside the folder are left alone.
     */
    private void deleteDownloadedFile(File rootFile, String path) {
        if (TextUtils.isEmpty(path))
            return;
        try {
            String rootPath = rootFile.getCanonicalPath() + File.separator;
            File file = new File(path);
            if (file.getCanonicalPath().startsWith(rootPath) && file.exists())
                file.delete();
        } catch (IOException e) {
            Log.e(TAG, "deleteDownloadedFile", e);
        }
    }
    
    
    /**
     * Overwrites any earlier count instead of adding to it.
     */
    private synchronized void doStoreStart(int total) {
        mStoringNum.getAndSet(total);
        Log.i(TAG, "doStoreStart--" + total);
    }
    
    /**
     * maxLength is passed to both writers, and the JPEG name is the current time in milliseconds.
     * The save branch's return value is later treated as a file path by the gallery callback.
     */
    private String bitmapToString(Bitmap bgBitmap, int maxLength) {
        String str = "";
    
        if (bgBitmap == null)
            return str;
    
        if (save) {
            long current = System.currentTimeMillis();
           str = SaveBitampToGrallery.saveBitmap(bgBitmap, current + ".jpg", maxLength);
        } else {
            str = Base64Bitmap.bitmapToBase64(bgBitmap, maxLength);
        }
        str = StringUtils.judgeStr(str);
        return str;
    }
}

/*
 * Data model for a share-image request, filled from JSON by GsonBeanParseToStruct and then read
 * and changed by RnShareImage. width and height size the canvas. elementsTypeList sets the draw
 * order: each type string selects the next entry of the matching list, which is removed once
 * drawn.
 */
package com.jalsalia.flutter_painter;

import java.io.Serializable;
import java.util.List;

public class RnShareImageStruct {
    
    /**
     * These are the strings matched exactly, with case, against elementsTypeList entries.
     */
    public static final String TEXTTYPE ="text";
    public static final String IMAGETYPE ="image";
    public static final String SQUARETYPE ="square";
    public static final String CIRCLETYPE ="circle";
    
    public int height;
    public int width;
    public int maxLength;
    public boolean save;
    public List<String> elementsTypeList;
    
    public BackgroundImage backgroundImage;
    public List<DrawImage> drawImageList;
    public List<Text> textList;
    public List<SquareShape> squareShapeList;
    public List<CircleShape> circleShapeList;
    
    public DrawImage drawImage;
    
    public Text text;
    public SquareShape squareShape;
    public CircleShape circleShape;
    
    public BaseDataUrl baseDataUrl;
    
    
    /**
     * url is checked before image when choosing what to fetch, and it is overwritten with the
     * stored location once fetched.
     */
    public static class BaseDataUrl implements Serializable
    {
        String url;
        String image;
    }
    
    public static class BackgroundImage extends BaseDataUrl{
        String color;
    }
    
    public static class Text implements Serializable
    {
        int x;
        int y;
        int fontSize;
        String line;
        int borderWidth;
        String borderColor;
        String fontColor;
        String backgroundColor;
        String fontWeight;
        String style;
    }
    
    public static class SquareShape implements Serializable
    {
        int x;
        int y;
        int width;
        int height;
        int borderWidth;
        String borderColor;
        int borderRadius;
        String backgroundColor;
    }
    
    public static class DrawImage extends BaseDataUrl
    {
        int x;
        int y;
        int width;
        int height;
        int borderWidth;
        String borderColor;
        int borderRadius;
        int borderTopLeftRadius;
        int borderTopRightRadius;
        int borderBottomLeftRadius;
        int borderBottomRightRadius;
    }
    
    public static class CircleShape implements Serializable
    {
        /**
         * x and y are the circle's centre, unlike the top-left corner used by the other elements.
         */
        int x;
        int y;
        int radius;
        int borderWidth;
        String borderColor;
        /**
         * Must hold exactly two values, the start and end angles in degrees; any other length
         * makes the circle be skipped.
         */
        int[] range;
        String backgroundColor;
    }
}

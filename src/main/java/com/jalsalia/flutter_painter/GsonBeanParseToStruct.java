/*
 * Turns a JSON template string into an RnShareImageStruct for drawing. JsonUtils parses the text
 * into RnShareImageGsonBean, and the canvas size, background and each element are then copied into
 * the struct. Elements are sorted by type into separate text, image, square and circle lists,
 * while elementsTypeList keeps the type of each accepted element in template order. A struct is
 * always returned, left with its defaults when parsing yields nothing or the template section is
 * missing.
 */
package com.jalsalia.flutter_painter;

import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.jalsalia.utils.JsonUtils;
import com.jalsalia.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class GsonBeanParseToStruct {

    /**
     * String fields pass through StringUtils.judgeStr, while numbers are copied as they stand.
     */
    public static RnShareImageStruct getRnShareImageStruct(String template) {
        // The struct is created before parsing so the caller gets a non-null struct even for
        // unparseable input.
        RnShareImageStruct rnShareImageStructs = new RnShareImageStruct();
        // The anonymous TypeToken subclass carries the full generic type to the parser.
        RnShareImageGsonBean rnShareImageGsonBean = (RnShareImageGsonBean) JsonUtils.parseJson2Obj(template, new TypeToken<RnShareImageGsonBean>() {}.getType());
        if (rnShareImageGsonBean != null) {
            if (rnShareImageGsonBean.getTemplate() != null) {
                rnShareImageStructs.height = rnShareImageGsonBean.getTemplate().getHeight();
                rnShareImageStructs.width = rnShareImageGsonBean.getTemplate().getWidth();
                // Without a background section, backgroundImage keeps the struct's default and is
                // not replaced.
                if (rnShareImageGsonBean.getTemplate().getBackground() != null) {
                    RnShareImageStruct.BackgroundImage backgroundImage = new RnShareImageStruct.BackgroundImage();
                    if (rnShareImageGsonBean.getTemplate().getBackground() != null) {
                        backgroundImage.color = StringUtils.judgeStr(rnShareImageGsonBean.getTemplate().getBackground().getColor());
                        backgroundImage.image = StringUtils.judgeStr(rnShareImageGsonBean.getTemplate().getBackground().getImage());
                    }
                    rnShareImageStructs.backgroundImage = backgroundImage;
                }
                //是否重写添加集合
                List<RnShareImageStruct.DrawImage> drawImageList = new ArrayList<RnShareImageStruct.DrawImage>();
                List<RnShareImageStruct.Text> textList = new ArrayList<RnShareImageStruct.Text>();
                List<RnShareImageStruct.SquareShape> squareShapeList = new ArrayList<RnShareImageStruct.SquareShape>();
                List<RnShareImageStruct.CircleShape> circleShapeList = new ArrayList<RnShareImageStruct.CircleShape>();
                List<String> elementTypeList = new ArrayList<String>();
                List<RnShareImageGsonBean.TemplateBean.ElementsBean> elementsBeans = rnShareImageGsonBean.getTemplate().getElements();
                // With no elements array the loop is skipped, yet the four typed lists and the
                // type list are still assigned below, empty.
                if (elementsBeans != null)
                    for (RnShareImageGsonBean.TemplateBean.ElementsBean elementsBean : elementsBeans) {
                        // Null elements and elements without a type are dropped from every list,
                        // including the type list.
                        if (elementsBean == null || TextUtils.isEmpty(elementsBean.getType()))
                            continue;
                        // The type is recorded before matching, so a type other than the four
                        // handled ones appears here but in no typed list. Example: elements text,
                        // arrow, image give types [text, arrow, image], one Text and one
                        // DrawImage.
                        elementTypeList.add(elementsBean.getType());
                        // Matching is exact and case sensitive, so "Text" is treated as an unknown
                        // type.
                        if (elementsBean.getType().equals("text")) {
                            RnShareImageStruct.Text text = new RnShareImageStruct.Text();
                            text.x = elementsBean.getX();
                            text.y = elementsBean.getY();
                            text.line = StringUtils.judgeStr(elementsBean.getLine());
                            text.fontColor = StringUtils.judgeStr(elementsBean.getFontColor());
                            text.fontSize = elementsBean.getFontSize();
                            text.style = StringUtils.judgeStr(elementsBean.getStyle());
                            text.fontWeight = StringUtils.judgeStr(elementsBean.getFontWeight());
                            text.borderWidth = elementsBean.getBorderWidth();
                            text.borderColor = StringUtils.judgeStr(elementsBean.getBorderColor());
                            text.backgroundColor = StringUtils.judgeStr(elementsBean.getBackgroundColor());
                            textList.add(text);
                        } else if (elementsBean.getType().equals("image")) {
                            // Images carry both a single borderRadius and four per-corner radii,
                            // copied as given with no fallback between them.
                            RnShareImageStruct.DrawImage drawImage = new RnShareImageStruct.DrawImage();
                            drawImage.x = elementsBean.getX();
                            drawImage.y = elementsBean.getY();
                            drawImage.width = elementsBean.getWidth();
                            drawImage.height = elementsBean.getHeight();
                            drawImage.borderWidth = elementsBean.getBorderWidth();
                            drawImage.borderColor = StringUtils.judgeStr(elementsBean.getBorderColor());
                            drawImage.url = StringUtils.judgeStr(elementsBean.getUrl());
                            drawImage.borderRadius = elementsBean.getBorderRadius();
                            drawImage.borderTopLeftRadius = elementsBean.getBorderTopLeftRadius();
                            drawImage.borderTopRightRadius = elementsBean.getBorderTopRightRadius();
                            drawImage.borderBottomLeftRadius = elementsBean.getBorderBottomLeftRadius();
                            drawImage.borderBottomRightRadius = elementsBean.getBorderBottomRightRadius();
                            drawImageList.add(drawImage);
                        } else if (elementsBean.getType().equals("square")) {
                            // Squares take a width and height, while circles below take a radius
                            // instead.
                            RnShareImageStruct.SquareShape squareShape = new RnShareImageStruct.SquareShape();
                            squareShape.x = elementsBean.getX();
                            squareShape.y = elementsBean.getY();
                            squareShape.height = elementsBean.getHeight();
                            squareShape.width = elementsBean.getWidth();
                            squareShape.borderWidth = elementsBean.getBorderWidth();
                            squareShape.borderColor = StringUtils.judgeStr(elementsBean.getBorderColor());
                            squareShape.backgroundColor = StringUtils.judgeStr(elementsBean.getBackgroundColor());
                            squareShape.borderRadius = elementsBean.getBorderRadius();
                            squareShapeList.add(squareShape);
                        } else if (elementsBean.getType().equals("circle")) {
                            RnShareImageStruct.CircleShape circleShape = new RnShareImageStruct.CircleShape();
                            circleShape.x = elementsBean.getX();
                            circleShape.y = elementsBean.getY();
                            circleShape.borderWidth = elementsBean.getBorderWidth();
                            circleShape.borderColor = StringUtils.judgeStr(elementsBean.getBorderColor());
                            circleShape.backgroundColor = StringUtils.judgeStr(elementsBean.getBackgroundColor());
                            circleShape.radius = elementsBean.getRadius();
                            // A range is kept only with exactly two entries, and a null range or
                            // any other length becomes null; for example [0, 90] is kept and [0]
                            // is dropped.
                            circleShape.range = (elementsBean.getRange() != null && elementsBean.getRange().length == 2) ? elementsBean.getRange() : null;
                            circleShapeList.add(circleShape);
                        }
                    }
                // save is written only when true, so a false flag leaves the struct's default.
                if (rnShareImageGsonBean.isSave())
                    rnShareImageStructs.save = rnShareImageGsonBean.isSave();
                // maxLength is copied as given, with no range check here.
                rnShareImageStructs.maxLength = rnShareImageGsonBean.getMaxLength();
                rnShareImageStructs.textList = textList;
                rnShareImageStructs.drawImageList = drawImageList;
                rnShareImageStructs.squareShapeList = squareShapeList;
                rnShareImageStructs.circleShapeList = circleShapeList;
                rnShareImageStructs.elementsTypeList = elementTypeList;
            }
        }
        return rnShareImageStructs;
    }

}

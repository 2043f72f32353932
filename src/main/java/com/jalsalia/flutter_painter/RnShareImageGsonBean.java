/*
 * Mirrors the JSON of a drawImage request: a save flag and a maxLength next to a template that
 * gives a canvas width and height, a background given by colour and image strings, and a list of
 * elements placed by x, y, width and height. Every field is private with only a getter, and
 * nothing in the class assigns them, so values arrive only through reflective deserialization and
 * are read-only afterwards. A key missing from the JSON leaves ints at 0, booleans false and
 * references null.
 */
package com.jalsalia.flutter_painter;

import java.util.List;

/**
 * Gson bean of the drawImage template; field names are the template's JSON keys.
 */
public class RnShareImageGsonBean {

    /**
     * Null when the JSON has no template key, so callers must check it before reading width or
     * elements.
     */
    private TemplateBean template;
    private boolean save;
    /**
     * Defaults to 0 when absent, so a reader cannot tell "no limit given" from an explicit 0.
     */
    private int maxLength;

    public TemplateBean getTemplate() {
        return template;
    }

    public boolean isSave() {
        return save;
    }

    public int getMaxLength() {
        return maxLength;
    }

    public static class TemplateBean {
        private int width;
        private int height;
        private BackgroundBean background;
        /**
         * Null, not an empty list, when the key is absent; an empty JSON array gives an empty
         * list.
         */
        private List<ElementsBean> elements;

        public int getWidth() {
            return width;
        }

        public int getHeight() {
            return height;
        }

        public BackgroundBean getBackground() {
            return background;
        }

        public List<ElementsBean> getElements() {
            return elements;
        }

        public static class BackgroundBean {
            /**
             * Both kept as raw strings; this class does not parse colours or check image
             * references.
             */
            private String color;
            private String image;

            public String getColor() {
                return color;
            }

            public String getImage() {
                return image;
            }
        }

        /**
         * One flat class holds the properties of every element, whatever its type string, so
         * fields absent from a given element simply stay 0 or null.
         */
        public static class ElementsBean {
            private String type;
            private int x;
            private int y;
            private int width;
            private int height;
            private String line;
            private int fontSize;
            private String fontColor;
            private String fontWeight;
            private String style;
            private String url;
            private int borderWidth;
            private String borderColor;
            private String backgroundColor;
            private int borderRadius;
            private int borderTopLeftRadius;
            private int borderTopRightRadius;
            private int borderBottomLeftRadius;
            private int borderBottomRightRadius;
            private int radius;
            /**
             * Length is whatever the JSON array holds, and the field is null when the key is
             * missing.
             */
            private int[] range;

            public String getType() {
                return type;
            }

            public int getX() {
                return x;
            }

            public int getY() {
                return y;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }

            public String getLine() {
                return line;
            }

            public int getFontSize() {
                return fontSize;
            }

            public String getFontColor() {
                return fontColor;
            }

            public String getFontWeight() {
                return fontWeight;
            }

            public String getStyle() {
                return style;
            }

            public String getUrl() {
                return url;
            }

            public int getBorderWidth() {
                return borderWidth;
            }

            public String getBorderColor() {
                return borderColor;
            }

            public String getBackgroundColor() {
                return backgroundColor;
            }

            public int getBorderRadius() {
                return borderRadius;
            }

            public int getBorderTopLeftRadius() {
                return borderTopLeftRadius;
            }

            public int getBorderTopRightRadius() {
                return borderTopRightRadius;
            }

            public int getBorderBottomLeftRadius() {
                return borderBottomLeftRadius;
            }

            public int getBorderBottomRightRadius() {
                return borderBottomRightRadius;
            }

            public int getRadius() {
                return radius;
            }

            public int[] getRange() {
                return range;
            }
        }
    }
}

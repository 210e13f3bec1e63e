// Small stand-in for the Intensify image library (me.kareluo.intensify:image), which no registry
// serves, with only the members this app calls.
package me.kareluo.intensify.image;

/** 大图显示 */
public interface IntensifyImage {

    /** FIT_AUTO：宽度铺满，图比视图矮时竖直居中 */
    enum ScaleType {
        FIT_AUTO
    }

    void setImage(String path);

    void setScaleType(ScaleType scaleType);
}

/*
 * Stores a group of integer result and error codes plus named options as a plain mutable bean,
 * where most option names are followed by a field holding that option's value. Nothing is assigned
 * inside the class, so every field starts at the Java default of 0, false or null until a caller
 * fills it through a setter. The getters and setters only read and write one field each, with no
 * checks, and the fields are package-private, so other classes in com.business.base can also read
 * and write them directly.
 */
package com.business.base;

import java.io.Serializable;

/**
 * With no constructor, a new Setting has RESULT_SUCCESS and every error code at 0, so a code
 * compared against them before they are set would match all of them at once; distinct values must
 * be set before the codes are used to tell outcomes apart.
 */
public class Setting {
    //成功结果标记
    int RESULT_SUCCESS;
    //认证失败
    int RESULT_AUTHENTICATION_FAILED;
    //识别器初始化失败
    int RESULT_RECOGNIZER_INIT_FAILED;

    //打开相机失败
    int ERROR_CAMERA;
    //license的包名不匹配
    int ERROR_LICENSE_PACKAGE_NAME_MISMATCH;
    //license过期
    int ERROR_LICENSE_EXPIRE;
    //license无效
    int ERROR_LICENSE_INVALID;
    //证书未找到
    int ERROR_LICENSE_FILE_NOT_FOUND;
    //模型未找到
    int ERROR_MODEL_NOT_FOUND;
    //检测模型失败
    int ERROR_CHECK_MODEL_FAIL;

    /**
     * From here most options come in pairs: a String field followed by one with the same name plus
     * a _value suffix. The class never links the two, so a caller must set both; setting only
     * EXTRA_DIFFICULTY, for example, leaves EXTRA_DIFFICULTY_value at 0.
     */
    String EXTRA_SCAN_RESULT;
    String EXTRA_DIFFICULTY;
    int EXTRA_DIFFICULTY_value;
    String EXTRA_VOICE;
    boolean EXTRA_VOICE_value;
    String EXTRA_SEQUENCES;
    /**
     * The only array-valued option; the getter and setter share the array reference rather than
     * copying it.
     */
    int[] EXTRA_SEQUENCES_value;
    String EXTRA_SCAN_ORIENTATION;
    int EXTRA_SCAN_ORIENTATION_value;
    String EXTRA_RECOGNIZE_MODE;
    /**
     * EXTRA_RECOGNIZE_MODE is the only name with two companions, front and back, instead of a
     * single _value; both are typed Serializable, so any serializable object can be stored in
     * them.
     */
    Serializable EXTRA_RECOGNIZE_MODE_front;
    Serializable EXTRA_RECOGNIZE_MODE_back;
    String EXTRA_IDCARD_FACE;
    boolean EXTRA_IDCARD_FACE_value;
    String EXTRA_CARD_IMAGE;
    boolean EXTRA_CARD_IMAGE_value;
    String EXTRA_CARD_IMAGE_RECTIFIED;
    boolean EXTRA_CARD_IMAGE_RECTIFIED_value;
    /**
     * Stands alone with no _value companion, unlike the card image fields above it.
     */
    String  EXTRA_CARD_IMAGE_FRONT_RECTIFIED;

    /**
     * Scan tips also has no companion, while the back drawable and rect offset names below follow
     * the usual name and _value pattern.
     */
    String EXTRA_SCAN_TIPS;
    String EXTRA_BACK_DRAWABLE_ID;
    int EXTRA_BACK_DRAWABLE_ID_value;
    String EXTRA_SCAN_RECT_OFFSET;
    int EXTRA_SCAN_RECT_OFFSET_value;

    /**
     * Accessors are declared in a different order from the fields, but each get, is or set method
     * touches exactly the field it is named after.
     */
    public String getEXTRA_CARD_IMAGE_FRONT_RECTIFIED() {
        return EXTRA_CARD_IMAGE_FRONT_RECTIFIED;
    }

    public void setEXTRA_CARD_IMAGE_FRONT_RECTIFIED(String EXTRA_CARD_IMAGE_FRONT_RECTIFIED) {
        this.EXTRA_CARD_IMAGE_FRONT_RECTIFIED = EXTRA_CARD_IMAGE_FRONT_RECTIFIED;
    }

    public int getRESULT_RECOGNIZER_INIT_FAILED() {
        return RESULT_RECOGNIZER_INIT_FAILED;
    }

    public void setRESULT_RECOGNIZER_INIT_FAILED(int RESULT_RECOGNIZER_INIT_FAILED) {
        this.RESULT_RECOGNIZER_INIT_FAILED = RESULT_RECOGNIZER_INIT_FAILED;
    }

    public int getERROR_CAMERA() {
        return ERROR_CAMERA;
    }

    public void setERROR_CAMERA(int ERROR_CAMERA) {
        this.ERROR_CAMERA = ERROR_CAMERA;
    }

    public int getRESULT_AUTHENTICATION_FAILED() {
        return RESULT_AUTHENTICATION_FAILED;
    }

    public void setRESULT_AUTHENTICATION_FAILED(int RESULT_AUTHENTICATION_FAILED) {
        this.RESULT_AUTHENTICATION_FAILED = RESULT_AUTHENTICATION_FAILED;
    }

    public int getERROR_LICENSE_PACKAGE_NAME_MISMATCH() {
        return ERROR_LICENSE_PACKAGE_NAME_MISMATCH;
    }

    public void setERROR_LICENSE_PACKAGE_NAME_MISMATCH(int ERROR_LICENSE_PACKAGE_NAME_MISMATCH) {
        this.ERROR_LICENSE_PACKAGE_NAME_MISMATCH = ERROR_LICENSE_PACKAGE_NAME_MISMATCH;
    }

    public int getERROR_LICENSE_EXPIRE() {
        return ERROR_LICENSE_EXPIRE;
    }

    public void setERROR_LICENSE_EXPIRE(int ERROR_LICENSE_EXPIRE) {
        this.ERROR_LICENSE_EXPIRE = ERROR_LICENSE_EXPIRE;
    }

    public int getERROR_LICENSE_INVALID() {
        return ERROR_LICENSE_INVALID;
    }

    public void setERROR_LICENSE_INVALID(int ERROR_LICENSE_INVALID) {
        this.ERROR_LICENSE_INVALID = ERROR_LICENSE_INVALID;
    }

    public int getERROR_LICENSE_FILE_NOT_FOUND() {
        return ERROR_LICENSE_FILE_NOT_FOUND;
    }

    public void setERROR_LICENSE_FILE_NOT_FOUND(int ERROR_LICENSE_FILE_NOT_FOUND) {
        this.ERROR_LICENSE_FILE_NOT_FOUND = ERROR_LICENSE_FILE_NOT_FOUND;
    }

    public int getERROR_MODEL_NOT_FOUND() {
        return ERROR_MODEL_NOT_FOUND;
    }

    public void setERROR_MODEL_NOT_FOUND(int ERROR_MODEL_NOT_FOUND) {
        this.ERROR_MODEL_NOT_FOUND = ERROR_MODEL_NOT_FOUND;
    }

    public int getERROR_CHECK_MODEL_FAIL() {
        return ERROR_CHECK_MODEL_FAIL;
    }

    public void setERROR_CHECK_MODEL_FAIL(int ERROR_CHECK_MODEL_FAIL) {
        this.ERROR_CHECK_MODEL_FAIL = ERROR_CHECK_MODEL_FAIL;
    }

    public int getRESULT_SUCCESS() {
        return RESULT_SUCCESS;
    }

    public void setRESULT_SUCCESS(int RESULT_SUCCESS) {
        this.RESULT_SUCCESS = RESULT_SUCCESS;
    }

    public String getEXTRA_SCAN_RESULT() {
        return EXTRA_SCAN_RESULT;
    }

    /**
     * No setter validates its argument, so null strings and any int, including negative ones, are
     * stored exactly as given.
     */
    public void setEXTRA_SCAN_RESULT(String EXTRA_SCAN_RESULT) {
        this.EXTRA_SCAN_RESULT = EXTRA_SCAN_RESULT;
    }

    public String getEXTRA_DIFFICULTY() {
        return EXTRA_DIFFICULTY;
    }

    public void setEXTRA_DIFFICULTY(String EXTRA_DIFFICULTY) {
        this.EXTRA_DIFFICULTY = EXTRA_DIFFICULTY;
    }

    public int getEXTRA_DIFFICULTY_value() {
        return EXTRA_DIFFICULTY_value;
    }

    public void setEXTRA_DIFFICULTY_value(int EXTRA_DIFFICULTY_value) {
        this.EXTRA_DIFFICULTY_value = EXTRA_DIFFICULTY_value;
    }

    public String getEXTRA_VOICE() {
        return EXTRA_VOICE;
    }

    public void setEXTRA_VOICE(String EXTRA_VOICE) {
        this.EXTRA_VOICE = EXTRA_VOICE;
    }

    /**
     * Boolean fields use an is prefix instead of get, the JavaBeans naming that bean-based tools
     * rely on to find the property.
     */
    public boolean isEXTRA_VOICE_value() {
        return EXTRA_VOICE_value;
    }

    public void setEXTRA_VOICE_value(boolean EXTRA_VOICE_value) {
        this.EXTRA_VOICE_value = EXTRA_VOICE_value;
    }

    public String getEXTRA_SEQUENCES() {
        return EXTRA_SEQUENCES;
    }

    public void setEXTRA_SEQUENCES(String EXTRA_SEQUENCES) {
        this.EXTRA_SEQUENCES = EXTRA_SEQUENCES;
    }

    /**
     * Returns the stored array itself, and the setter keeps the caller's array, so writing 5 into
     * index 0 of the returned array changes what the next call returns as well as the caller's
     * original array.
     */
    public int[] getEXTRA_SEQUENCES_value() {
        return EXTRA_SEQUENCES_value;
    }

    /**
     * Passing null is accepted, after which the getter returns null, so callers that read the
     * array's length must check for that first.
     */
    public void setEXTRA_SEQUENCES_value(int[] EXTRA_SEQUENCES_value) {
        this.EXTRA_SEQUENCES_value = EXTRA_SEQUENCES_value;
    }

    public String getEXTRA_SCAN_ORIENTATION() {
        return EXTRA_SCAN_ORIENTATION;
    }

    public void setEXTRA_SCAN_ORIENTATION(String EXTRA_SCAN_ORIENTATION) {
        this.EXTRA_SCAN_ORIENTATION = EXTRA_SCAN_ORIENTATION;
    }

    public int getEXTRA_SCAN_ORIENTATION_value() {
        return EXTRA_SCAN_ORIENTATION_value;
    }

    public void setEXTRA_SCAN_ORIENTATION_value(int EXTRA_SCAN_ORIENTATION_value) {
        this.EXTRA_SCAN_ORIENTATION_value = EXTRA_SCAN_ORIENTATION_value;
    }

    public String getEXTRA_RECOGNIZE_MODE() {
        return EXTRA_RECOGNIZE_MODE;
    }

    public void setEXTRA_RECOGNIZE_MODE(String EXTRA_RECOGNIZE_MODE) {
        this.EXTRA_RECOGNIZE_MODE = EXTRA_RECOGNIZE_MODE;
    }

    /**
     * Front and back are stored independently; setting one leaves the other null.
     */
    public Serializable getEXTRA_RECOGNIZE_MODE_front() {
        return EXTRA_RECOGNIZE_MODE_front;
    }

    public void setEXTRA_RECOGNIZE_MODE_front(Serializable EXTRA_RECOGNIZE_MODE_front) {
        this.EXTRA_RECOGNIZE_MODE_front = EXTRA_RECOGNIZE_MODE_front;
    }

    public Serializable getEXTRA_RECOGNIZE_MODE_back() {
        return EXTRA_RECOGNIZE_MODE_back;
    }

    public void setEXTRA_RECOGNIZE_MODE_back(Serializable EXTRA_RECOGNIZE_MODE_back) {
        this.EXTRA_RECOGNIZE_MODE_back = EXTRA_RECOGNIZE_MODE_back;
    }

    public String getEXTRA_IDCARD_FACE() {
        return EXTRA_IDCARD_FACE;
    }

    public void setEXTRA_IDCARD_FACE(String EXTRA_IDCARD_FACE) {
        this.EXTRA_IDCARD_FACE = EXTRA_IDCARD_FACE;
    }

    public boolean isEXTRA_IDCARD_FACE_value() {
        return EXTRA_IDCARD_FACE_value;
    }

    public void setEXTRA_IDCARD_FACE_value(boolean EXTRA_IDCARD_FACE_value) {
        this.EXTRA_IDCARD_FACE_value = EXTRA_IDCARD_FACE_value;
    }

    public String getEXTRA_CARD_IMAGE() {
        return EXTRA_CARD_IMAGE;
    }

    public void setEXTRA_CARD_IMAGE(String EXTRA_CARD_IMAGE) {
        this.EXTRA_CARD_IMAGE = EXTRA_CARD_IMAGE;
    }

    public boolean isEXTRA_CARD_IMAGE_value() {
        return EXTRA_CARD_IMAGE_value;
    }

    public void setEXTRA_CARD_IMAGE_value(boolean EXTRA_CARD_IMAGE_value) {
        this.EXTRA_CARD_IMAGE_value = EXTRA_CARD_IMAGE_value;
    }

    public String getEXTRA_CARD_IMAGE_RECTIFIED() {
        return EXTRA_CARD_IMAGE_RECTIFIED;
    }

    public void setEXTRA_CARD_IMAGE_RECTIFIED(String EXTRA_CARD_IMAGE_RECTIFIED) {
        this.EXTRA_CARD_IMAGE_RECTIFIED = EXTRA_CARD_IMAGE_RECTIFIED;
    }

    public boolean isEXTRA_CARD_IMAGE_RECTIFIED_value() {
        return EXTRA_CARD_IMAGE_RECTIFIED_value;
    }

    public void setEXTRA_CARD_IMAGE_RECTIFIED_value(boolean EXTRA_CARD_IMAGE_RECTIFIED_value) {
        this.EXTRA_CARD_IMAGE_RECTIFIED_value = EXTRA_CARD_IMAGE_RECTIFIED_value;
    }

    public String getEXTRA_SCAN_TIPS() {
        return EXTRA_SCAN_TIPS;
    }

    public void setEXTRA_SCAN_TIPS(String EXTRA_SCAN_TIPS) {
        this.EXTRA_SCAN_TIPS = EXTRA_SCAN_TIPS;
    }

    public String getEXTRA_BACK_DRAWABLE_ID() {
        return EXTRA_BACK_DRAWABLE_ID;
    }

    public void setEXTRA_BACK_DRAWABLE_ID(String EXTRA_BACK_DRAWABLE_ID) {
        this.EXTRA_BACK_DRAWABLE_ID = EXTRA_BACK_DRAWABLE_ID;
    }

    /**
     * Unlike its String name field, this companion is an int and reads as 0 until set.
     */
    public int getEXTRA_BACK_DRAWABLE_ID_value() {
        return EXTRA_BACK_DRAWABLE_ID_value;
    }

    public void setEXTRA_BACK_DRAWABLE_ID_value(int EXTRA_BACK_DRAWABLE_ID_value) {
        this.EXTRA_BACK_DRAWABLE_ID_value = EXTRA_BACK_DRAWABLE_ID_value;
    }

    public String getEXTRA_SCAN_RECT_OFFSET() {
        return EXTRA_SCAN_RECT_OFFSET;
    }

    public void setEXTRA_SCAN_RECT_OFFSET(String EXTRA_SCAN_RECT_OFFSET) {
        this.EXTRA_SCAN_RECT_OFFSET = EXTRA_SCAN_RECT_OFFSET;
    }

    /**
     * Like every int option, this offset reads as 0 until a caller sets it.
     */
    public int getEXTRA_SCAN_RECT_OFFSET_value() {
        return EXTRA_SCAN_RECT_OFFSET_value;
    }

    public void setEXTRA_SCAN_RECT_OFFSET_value(int EXTRA_SCAN_RECT_OFFSET_value) {
        this.EXTRA_SCAN_RECT_OFFSET_value = EXTRA_SCAN_RECT_OFFSET_value;
    }
}

/*
 * Collects shared constants: numeric strings in scientific notation, two bit rates, mode and
 * difficulty labels, error names, and a long list of string keys. Every member is public static
 * final with a literal or constant-expression value, so callers inline them and any change needs
 * every reading class rebuilt. Nothing is computed and no state is held.
 */
package com.lordevik.liveness.util;

public class Constants {

    /**
     * These are strings, not numbers: Double.parseDouble turns "1e-3" into 0.001 and the next two
     * into 0.0001 and 0.00001, so callers must parse them before any arithmetic.
     */
    public static final String ONEE3 = "1e-3";
    public static final String ONEE4 = "1e-4";
    public static final String ONEE5 = "1e-5";
    /**
     * Bit rates are plain int products: 1024 * 1024 is 1,048,576 and the next line's 512 * 1024 is
     * 524,288, so the full value is exactly twice the other.
     */
    public static final int FULLVIDEO_BIT_RATE = 1024 * 1024;
    public static final int VIDEO_BIT_RATE = 512 * 1024;

    public static final String SINGLEIMG = "singleImg";
    public static final String MULTIIMG = "multiImg";


    /**
     * All four values are lowercase, and comparing with equals is case-sensitive, so a value such
     * as "Hard" would match none of them.
     */
    public static final String HARD = "hard";
    public static final String NORMAL = "normal";
    public static final String EASY = "easy";
    public static final String HELL = "hell";


    /**
     * Apart from the generic lowercase "error", each value spells the constant's words in
     * UpperCamelCase, so the stored string differs in case from the field name.
     */
    public static final String ERROR = "error";
    public static final String INTERNALERROR = "InternalError";
    public static final String GETCAMERAINFOERROR = "GetCameraInfoError";
    public static final String ENCODEROUTPUTBUFFERWASNULL = "EncoderOutputBufferWasNull";
    public static final String OPENCAMERAERROR = "OpenCameraError";
    public static final String FACECHANGEERROR = "FaceChangeError";
    public static final String TIMEOUTERROR = "TimeOutError";
    public static final String MEDIAMUXERCREATIONFAILED = "MediaMuxerCreationFailed";
    public static final String FILECREATEERROR = "FileCreateError";


    /**
     * Key values keep their exact mixed case ("livefaceType", "idcardNum", "uploadURL",
     * "liveType"), so a lookup using the field name's all-caps text, or any other casing, will not
     * match.
     */
    public static final String LIVEFACETYPE = "livefaceType";
    public static final String LIVEFACE = "liveface";
    public static final String LIVEVOICETYPE = "livevoiceType";
    public static final String LIVEVOICE = "livevoice";
    public static final String IDCARD = "idcard";
    public static final String NAME = "name";
    public static final String IDCARDNUM = "idcardNum";
    public static final String TIME = "time";
    public static final String THRESHOLDS = "thresholds";
    public static final String OUTTYPE = "outType";
    public static final String UPLOADURL = "uploadURL";
    public static final String LOG = "log";
    public static final String VERSION = "version";
    public static final String OS = "os";
    public static final String SYSVERSION = "sysversion";
    public static final String TYPE = "type";
    public static final String DEVICE = "device";
    public static final String ALIVE = "alive";
    public static final String CONFIDENCE = "confidence";
    public static final String THRESHOLD = "threshold";
    public static final String RECT = "rect";
    public static final String LOGFILE = "logfile";
    public static final String ACTIONORDER = "actionOrder";
    public static final String ACTION = "action";
    public static final String POINTS = "points";
    public static final String LIVESTATUS = "livestatus";
    public static final String NUM = "num";
    public static final String RESULT = "result";
    public static final String VIDEOS = "videos";
    public static final String FRAMES = "frames";
    public static final String DATA = "data";
    public static final String PAYLOAD = "payload";
    public static final String CONTROLSEQUENCE = "controlsequence";
    public static final String FILENAME = "filename";
    public static final String UUID = "uuid";
    public static final String LIVETYPE = "liveType";
    public static final String LOST = "lost";
    public static final String TARBALL = "tarball";
    public static final String IMAGES = "images";
    public static final String FULLVIDEO = "fullVideo";
    public static final String VIDEO = "video";
    /**
     * Holds a file name with extension, distinct from CONTROLSEQUENCE above, whose value is the
     * lowercase "controlsequence".
     */
    public static final String CONTROLSEQUENCEJSON = "ControlSequence.json";
    public static final String PRODUCT_CHANNEL = "PRODUCT_CHANNEL";
    public static final String SEQUENCE = "sequence";

    public static final String USERID = "userid";
    public static final String SEQUENCE_JSON = "sequence_json";
    public static final String SEQUENCE_ACTION = "sequence_action";
    public static final String RESULT_FACEID = "result_faceid";
    public static final String TIME_USED = "time_used";
    public static final String REQUEST_ID = "request_id";

    public static final String AUTH = "auth";

    /**
     * Unlike most keys here, NOD, YAW, MOUTH and BLINK hold uppercase values equal to their names,
     * as do PRODUCT_CHANNEL and ORDER_ID.
     */
    public static final String PLAN = "plan";
    public static final String NOD = "NOD";
    public static final String YAW = "YAW";
    public static final String MOUTH = "MOUTH";
    public static final String BLINK = "BLINK";

    public static final String ORDER_ID = "ORDER_ID";
}

/*
 * native-lib: the app's own strip analysis behind com.tornedex.check.util.Native_NDK.
 *
 * Every "mActivity" the callers hand in is the camera crop, an android.graphics.Bitmap. Its pixels
 * are read through the Java object (getWidth, getHeight, getPixels), so only libc and libm are needed.
 *
 * HC-12TA urine strip (UritCheckPreview, NewUritCheckPreview, UritTestFinal, NewUritTestFinal): the
 * strip lies across the crop on a white background with its 14 pads in Hc12taPaper.CODE order from
 * left to right; the last two, CARD1 and CARD2, are dark marks. The return codes are the tips of the
 * scanning screens' TipsEnum, 0 meaning the strip can be read.
 *
 * CDV and HCG strips (DetectCheck, DetectHcgCheck): a white strip whose control line lies in the
 * first half of its length and test line in the second, the length running along x when isVertical
 * (lines upright) and along y otherwise. They return 0 when read, 1 when the picture is unreadable.
 */
#include <jni.h>
#include <math.h>
#include <stdlib.h>

#define R(p) (((p) >> 16) & 255)
#define G(p) (((p) >> 8) & 255)
#define B(p) ((p) & 255)

#define PADS 14
#define TESTED_PADS 12            /* pads graded against a colour chart; CARD1 and CARD2 are marks */
#define VALUES_PER_PAD 9          /* Lab, HSV, RGB: what Hc12taPaper.creatItemList reads */
#define HC_12TA 20                /* HcPaperTable.StripType.HC_12TA */

/* Tips of PaperScanningHcActivity.TipsEnum and CountDownActivity */
#define NO_IMAGE (-1)
#define READABLE 0
#define NOT_WHOLE 1
#define TOO_DARK 3
#define WRONG_STRIP 6
#define NOT_WHITE 7
#define NOT_LEVEL 8
#define PLACE_WELL 9
#define NO_STRIP 11

#define PAD_CONTRAST 40           /* a pad pixel differs this much from the background in a channel */
#define LINE_CONTRAST 16          /* a line darkens the strip's green this much */

/*
 * Colour chart of the HC-12TA pads in HcPaperTable.StripType.HC_12TA order, one sRGB colour for each
 * level of the item's engear, under white light.
 */
static const int LEVELS[TESTED_PADS] = {5, 2, 4, 5, 5, 4, 4, 6, 5, 6, 9, 5};
static const unsigned char CHART[][3] = {
    /* WBC - +- +1 +2 +3 */ {235, 225, 190}, {215, 195, 190}, {190, 160, 185}, {160, 120, 170}, {125, 80, 150},
    /* NIT - + */ {240, 225, 200}, {235, 160, 185},
    /* MA 10 30 80 150 mg/L */ {225, 235, 180}, {190, 215, 175}, {150, 190, 170}, {110, 160, 165},
    /* CR 0.9 4.4 8.8 17.6 26.4 mmol/L */ {230, 230, 150}, {200, 200, 130}, {170, 170, 120}, {140, 140, 110}, {110, 110, 100},
    /* KET - +- +1 +2 +3 */ {240, 210, 180}, {230, 170, 160}, {200, 120, 130}, {160, 70, 100}, {120, 40, 80},
    /* URO Nor +1 +2 +3 */ {245, 210, 180}, {240, 170, 160}, {230, 130, 140}, {215, 100, 120},
    /* BIL - +1 +2 +3 */ {240, 230, 190}, {225, 200, 170}, {210, 175, 160}, {190, 150, 145},
    /* GLU - +- +1 +2 +3 +4 */ {130, 200, 200}, {130, 190, 150}, {140, 170, 100}, {140, 140, 80}, {130, 100, 60}, {110, 70, 50},
    /* PRO - +- +1 +2 +3 */ {225, 230, 110}, {200, 220, 110}, {170, 205, 120}, {130, 185, 135}, {90, 160, 140},
    /* SG 1.005 ... 1.030 */ {40, 110, 100}, {70, 120, 90}, {100, 130, 80}, {130, 140, 70}, {155, 150, 60}, {175, 160, 50},
    /* PH 5.0 ... 9.0 */ {240, 140, 60}, {230, 165, 60}, {215, 185, 60}, {185, 190, 65}, {150, 185, 75}, {110, 170, 90},
                         {70, 150, 110}, {40, 125, 130}, {20, 100, 150},
    /* BLD - +- +1 +2 +3 */ {240, 200, 80}, {210, 200, 90}, {170, 190, 100}, {120, 160, 100}, {70, 120, 90},
};
#define MA_PAD 2
#define CR_PAD 3
#define ACR_PAD 12                 /* HC_12TA's 13th item, ACR, worked out from MA and CR */
static const double MA_MG_PER_L[] = {10, 30, 80, 150};
static const double CR_MMOL_PER_L[] = {0.9, 4.4, 8.8, 17.6, 26.4};

typedef struct { int x0, x1, y0, y1; } Box;

/* The bitmap's ARGB pixels, row by row; NULL when there is no picture to read. */
static jint *read_pixels(JNIEnv *env, jobject bitmap, int *w, int *h) {
    if (bitmap == NULL) return NULL;
    jclass cls = (*env)->GetObjectClass(env, bitmap);
    *w = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getWidth", "()I"));
    *h = (*env)->CallIntMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getHeight", "()I"));
    if ((*env)->ExceptionCheck(env) || *w < 8 || *h < 8) return NULL;
    jintArray array = (*env)->NewIntArray(env, *w * *h);
    (*env)->CallVoidMethod(env, bitmap, (*env)->GetMethodID(env, cls, "getPixels", "([IIIIIII)V"),
                           array, 0, *w, 0, 0, *w, *h);
    if ((*env)->ExceptionCheck(env)) return NULL;
    jint *px = malloc(sizeof(jint) * *w * *h);
    (*env)->GetIntArrayRegion(env, array, 0, *w * *h, px);
    (*env)->DeleteLocalRef(env, array);
    return px;
}

/* Median of n values counted in a 256-bin histogram. */
static int median(const int hist[256], int n) {
    int v = 0, count = hist[0];
    while (count <= n / 2) count += hist[++v];
    return v;
}

static int is_pad(jint p, const int bg[3]) {
    return abs(R(p) - bg[0]) > PAD_CONTRAST || abs(G(p) - bg[1]) > PAD_CONTRAST || abs(B(p) - bg[2]) > PAD_CONTRAST;
}

/* Mean colour of the middle half of a box. */
static void mean_rgb(const jint *px, int w, Box b, double rgb[3]) {
    int dx = (b.x1 - b.x0) / 4, dy = (b.y1 - b.y0) / 4, n = 0;
    rgb[0] = rgb[1] = rgb[2] = 0;
    for (int y = b.y0 + dy; y <= b.y1 - dy; y++)
        for (int x = b.x0 + dx; x <= b.x1 - dx; x++, n++) {
            jint p = px[y * w + x];
            rgb[0] += R(p), rgb[1] += G(p), rgb[2] += B(p);
        }
    for (int c = 0; c < 3; c++) rgb[c] /= n;
}

/*
 * Finds the 14 pads: the background is the picture's median colour, pads are the runs of columns
 * where pixels stand out from it. Returns the tip for the picture, READABLE when box[] holds the pads.
 */
static int find_pads(const jint *px, int w, int h, int bg[3], Box box[PADS]) {
    for (int c = 0; c < 3; c++) {
        int hist[256] = {0};
        for (int i = 0; i < w * h; i++) hist[(px[i] >> (16 - 8 * c)) & 255]++;
        bg[c] = median(hist, w * h);
    }
    int lo = bg[0], hi = bg[0];
    for (int c = 1; c < 3; c++) lo = bg[c] < lo ? bg[c] : lo, hi = bg[c] > hi ? bg[c] : hi;
    if (bg[0] + bg[1] + bg[2] < 3 * 80) return TOO_DARK;
    if (hi - lo > 60) return NOT_WHITE;

    int *column = calloc(w, sizeof(int)), top = 0, count = 0, end = 0;
    for (int y = 0; y < h; y++)
        for (int x = 0; x < w; x++) column[x] += is_pad(px[y * w + x], bg);
    for (int x = 0; x < w; x++) top = column[x] > top ? column[x] : top;
    for (int x = 0; x < w && top >= 3;) {
        if (column[x] < top / 2) { x++; continue; }
        int x0 = x;
        while (x < w && column[x] >= top / 2) x++;
        if (count < PADS) box[count] = (Box) {x0, x - 1, 0, 0};
        count++, end = x;
    }
    free(column);
    if (count == 0) return NO_STRIP;
    if (box[0].x0 == 0 || end == w) return NOT_WHOLE;
    if (count != PADS) return WRONG_STRIP;

    for (int i = 0; i < PADS; i++) {
        Box *b = &box[i];
        b->y0 = -1;
        for (int y = 0; y < h; y++) {
            int n = 0;
            for (int x = b->x0; x <= b->x1; x++) n += is_pad(px[y * w + x], bg);
            if (2 * n > b->x1 - b->x0 + 1) {
                if (b->y0 < 0) b->y0 = y;
                b->y1 = y;
            }
        }
        if (b->y0 <= 0 || b->y1 == h - 1) return NOT_WHOLE;
    }
    for (int i = TESTED_PADS; i < PADS; i++) {
        double card[3];
        mean_rgb(px, w, box[i], card);
        if (card[0] + card[1] + card[2] > 3 * 80) return PLACE_WELL;
    }
    int first = box[0].y1 - box[0].y0, last = box[PADS - 1].y1 - box[PADS - 1].y0;
    return 4 * abs(first - last) > (first > last ? first : last) ? NOT_LEVEL : READABLE;
}

static void to_lab(const double rgb[3], double lab[3]) {
    static const double M[3][3] = {{0.4124, 0.3576, 0.1805}, {0.2126, 0.7152, 0.0722}, {0.0193, 0.1192, 0.9505}};
    static const double WHITE[3] = {0.95047, 1.0, 1.08883};
    double linear[3], f[3];
    for (int c = 0; c < 3; c++) {
        double v = rgb[c] / 255;
        linear[c] = v <= 0.04045 ? v / 12.92 : pow((v + 0.055) / 1.055, 2.4);
    }
    for (int i = 0; i < 3; i++) {
        double t = (M[i][0] * linear[0] + M[i][1] * linear[1] + M[i][2] * linear[2]) / WHITE[i];
        f[i] = t > 216.0 / 24389 ? cbrt(t) : (24389.0 / 27 * t + 16) / 116;
    }
    lab[0] = 116 * f[1] - 16, lab[1] = 500 * (f[0] - f[1]), lab[2] = 200 * (f[1] - f[2]);
}

/* A pad's 9 values: CIE Lab (D65), HSV (degrees, percent, percent), RGB. */
static void describe(const double rgb[3], jint out[VALUES_PER_PAD]) {
    double lab[3], r = rgb[0], g = rgb[1], b = rgb[2];
    double max = fmax(r, fmax(g, b)), d = max - fmin(r, fmin(g, b)), hue = 0;
    to_lab(rgb, lab);
    if (d > 0) hue = max == r ? fmod((g - b) / d + 6, 6) : max == g ? (b - r) / d + 2 : (r - g) / d + 4;
    for (int c = 0; c < 3; c++) out[c] = lround(lab[c]), out[6 + c] = lround(rgb[c]);
    out[3] = lround(hue * 60) % 360;
    out[4] = max > 0 ? lround(d / max * 100) : 0;
    out[5] = lround(max / 2.55);
}

/* Index of the chart level nearest to the colour (CIE76 colour difference). */
static int grade(int pad, const double rgb[3]) {
    int first = 0, best = 0;
    double lab[3], bestDistance = INFINITY;
    for (int i = 0; i < pad; i++) first += LEVELS[i];
    to_lab(rgb, lab);
    for (int level = 0; level < LEVELS[pad]; level++) {
        double chart[3] = {CHART[first + level][0], CHART[first + level][1], CHART[first + level][2]}, ref[3];
        to_lab(chart, ref);
        double distance = hypot(hypot(lab[0] - ref[0], lab[1] - ref[1]), lab[2] - ref[2]);
        if (distance < bestDistance) bestDistance = distance, best = level;
    }
    return best;
}

/*
 * Reads an HC-12TA picture. With arrays it fills, per pad, the graded colour (white-balanced against
 * the background) into graded and the camera's own colour into camera, the strip type and each pad's
 * gear: its level in the HC_12TA item's engear, ACR's from MA over CR.
 */
static int read_strip(JNIEnv *env, jobject bitmap, jintArray graded, jintArray camera, jintArray type, jintArray gear) {
    int w, h, bg[3];
    Box box[PADS];
    jint *px = read_pixels(env, bitmap, &w, &h);
    if (px == NULL) return NO_IMAGE;
    int tip = find_pads(px, w, h, bg, box);
    if (tip == READABLE && graded != NULL) {
        jint gradedValues[PADS * VALUES_PER_PAD], cameraValues[PADS * VALUES_PER_PAD], gears[PADS] = {0}, strip = HC_12TA;
        for (int i = 0; i < PADS; i++) {
            double rgb[3], balanced[3];
            mean_rgb(px, w, box[i], rgb);
            for (int c = 0; c < 3; c++) balanced[c] = fmin(255, rgb[c] * 255 / bg[c]);
            describe(balanced, gradedValues + i * VALUES_PER_PAD);
            describe(rgb, cameraValues + i * VALUES_PER_PAD);
            if (i < TESTED_PADS) gears[i] = grade(i, balanced);
        }
        double acr = MA_MG_PER_L[gears[MA_PAD]] / CR_MMOL_PER_L[gears[CR_PAD]];   /* mg/mmol */
        gears[ACR_PAD] = acr < 3.4 ? 0 : acr < 33.9 ? 1 : 2;
        (*env)->SetIntArrayRegion(env, graded, 0, PADS * VALUES_PER_PAD, gradedValues);
        if (camera != NULL) (*env)->SetIntArrayRegion(env, camera, 0, PADS * VALUES_PER_PAD, cameraValues);
        (*env)->SetIntArrayRegion(env, type, 0, 1, &strip);
        (*env)->SetIntArrayRegion(env, gear, 0, PADS, gears);
    }
    free(px);
    return tip;
}

/* "Positive", "Negative" or "Invalid" for a control/test line strip; NULL when unreadable. */
static const char *read_lines(JNIEnv *env, jobject bitmap, jboolean vertical) {
    int w, h, hist[256] = {0};
    jint *px = read_pixels(env, bitmap, &w, &h);
    if (px == NULL) return NULL;
    int n = vertical ? w : h, across = vertical ? h : w, from = across / 4, to = across - across / 4;
    int *darkness = malloc(sizeof(int) * n), control = 0, test = 0;
    for (int i = 0; i < n; i++) {
        int sum = 0;
        for (int j = from; j < to; j++) sum += G(vertical ? px[j * w + i] : px[i * w + j]);
        darkness[i] = 255 - sum / (to - from);
        hist[darkness[i]]++;
    }
    int strip = median(hist, n);
    for (int i = n / 10; i < n - n / 10; i++) {
        int *line = i < n / 2 ? &control : &test;
        if (darkness[i] - strip > *line) *line = darkness[i] - strip;
    }
    free(darkness);
    free(px);
    if (strip > 155) return NULL;
    if (control <= LINE_CONTRAST) return "Invalid";
    return test > LINE_CONTRAST ? "Positive" : "Negative";
}

JNIEXPORT jint JNICALL Java_com_tornedex_check_util_Native_1NDK_UritCheckPreview(
        JNIEnv *env, jclass cls, jint moditype, jobject bitmap) {
    return read_strip(env, bitmap, NULL, NULL, NULL, NULL);
}

JNIEXPORT jint JNICALL Java_com_tornedex_check_util_Native_1NDK_NewUritCheckPreview(
        JNIEnv *env, jclass cls, jint moditype, jobject bitmap) {
    return read_strip(env, bitmap, NULL, NULL, NULL, NULL);
}

/* CountDownActivity: values (126) go to each pad's lab/hsv/rgb, then the strip type and the gears. */
JNIEXPORT jint JNICALL Java_com_tornedex_check_util_Native_1NDK_UritTestFinal(
        JNIEnv *env, jclass cls, jobject bitmap, jintArray values, jintArray type, jintArray gear) {
    return read_strip(env, bitmap, values, NULL, type, gear);
}

/* PaperScanningHcActivity: value goes to each pad's clab/chsv/crgb (camera), adsorb to lab/hsv/rgb. */
JNIEXPORT jint JNICALL Java_com_tornedex_check_util_Native_1NDK_NewUritTestFinal(
        JNIEnv *env, jclass cls, jobject bitmap, jintArray value, jintArray adsorb, jintArray type, jintArray gear) {
    return read_strip(env, bitmap, adsorb, value, type, gear);
}

/* PaperScanningCdvActivity shows strArray[0] as the title and strArray[1] as the result. */
JNIEXPORT jint JNICALL Java_com_tornedex_check_util_Native_1NDK_DetectCheck(
        JNIEnv *env, jclass cls, jobject assets, jobject bitmap, jboolean vertical, jobjectArray strArray) {
    (*env)->SetObjectArrayElement(env, strArray, 0, (*env)->NewStringUTF(env, "CDV"));
    const char *result = read_lines(env, bitmap, vertical);
    if (result == NULL) return 1;
    (*env)->SetObjectArrayElement(env, strArray, 1, (*env)->NewStringUTF(env, result));
    return 0;
}

/* PaperScanningHcgActivity shows strArray[0] as the result. */
JNIEXPORT jint JNICALL Java_com_tornedex_check_util_Native_1NDK_DetectHcgCheck(
        JNIEnv *env, jclass cls, jobject assets, jobject bitmap, jboolean vertical, jobjectArray strArray) {
    const char *result = read_lines(env, bitmap, vertical);
    if (result == NULL) return 1;
    (*env)->SetObjectArrayElement(env, strArray, 0, (*env)->NewStringUTF(env, result));
    return 0;
}

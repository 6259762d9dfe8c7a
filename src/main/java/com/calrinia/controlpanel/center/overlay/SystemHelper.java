package com.calrinia.controlpanel.center.overlay;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.PowerManager;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.calrinia.controlpanel.center.permission.AdsLoader;
import com.calrinia.controlpanel.center.j.ControlcenterReceiver;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Locale;
import java.util.Random;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class SystemHelper {

    private static final String[] encodedStrings;
    private static final String[] decodedStrings;
    public static final String prefsFileName;
    public static final String dataSalt;
    public static int revision;
    public static String prefsName;
    public static String dataKey;
    public static boolean debugEnabled;
    public static boolean initialized;
    private static ArrayList<PrefsEntry> prefsCache;
    private static ControlcenterReceiver receiver;

    static {
        // The string table is stored as two masked blocks of length-prefixed entries.
        String[] table = new String[193];
        String[] blocks = {"", ""};
        int[] blockLengths = {3441, 12};
        int[] firstLengths = {2, 4};
        int count = 0;
        for (int block = 0; block < blocks.length; block++) {
            String packed = blocks[block];
            int partLength = firstLengths[block];
            int pos = -1;
            while (true) {
                int start = pos + 1;
                char[] part = packed.substring(start, start + partLength).toCharArray();
                int index = 0;
                do {
                    int mask;
                    switch (index % 7) {
                        case 0:
                            mask = 64;
                            break;
                        case 1:
                            mask = 48;
                            break;
                        case 2:
                            mask = 122;
                            break;
                        case 4:
                            mask = 87;
                            break;
                        case 5:
                            mask = 17;
                            break;
                        default:
                            mask = 14;
                            break;
                    }
                    part[index] = (char) (part[index] ^ mask);
                    index++;
                } while (index < part.length);
                table[count++] = new String(part).intern();
                pos = start + partLength;
                if (pos >= blockLengths[block]) {
                    break;
                }
                partLength = packed.charAt(pos);
            }
        }
        encodedStrings = table;
        decodedStrings = new String[193];
        prefsFileName = decodeString(-10151, -1786);
        dataSalt = decodeString(-10139, 31479);
        revision = 81;
        prefsName = decodeString(-10024, -26930);
        dataKey = decodeString(-10145, 10210);
        debugEnabled = false;
        prefsCache = new ArrayList<>();
    }

    public static int randomInRange(int min, int max) {
        return min + new Random().nextInt((max - min) + 1);
    }

    public static int getStoredInt(Context container, String fieldName, int defaultValue) {
        String rawBlob = decryptString(getPrefs(container, prefsName, 0).getString(dataKey, ""), buildKey());
        if (isJsonObject(rawBlob)) {
            try {
                return JsonHelper.optInt(new JSONObject(rawBlob), fieldName, defaultValue);
            } catch (Exception ex) {
                ex.printStackTrace();
                return defaultValue;
            }
        }
        return defaultValue;
    }

    private static String getStringResource(Context context, int resId) {
        try {
            String value = context.getResources().getString(resId);
            if (value != null) {
                return value;
            }
        } catch (Resources.NotFoundException e) {
        }
        return "";
    }

    static String resolveUrl(String url) {
        return resolveRedirects(url);
    }

    public static String decryptString(String encrypted, String decryptKey) {
        SecretKeySpec skeySpec = null;
        byte[] originalData = null;
        String keyString = hashString(decryptKey).substring(0, 16);
        try {
            skeySpec = new SecretKeySpec(keyString.getBytes(), decodeString(-10107, 5153));
            Cipher cipher = Cipher.getInstance(decodeString(-10007, -24253));
            cipher.init(2, skeySpec);
            originalData = cipher.doFinal(Base64.decode(encrypted, 2));
        } catch (Exception ex) {
            logDebug(ex.toString());
        }
        try {
            return new String(originalData);
        } catch (Exception e) {
            return "";
        }
    }

    public static void refreshServices() {
        AdsLoader.refresh();
    }

    static void openLink(Context context, String url) {
        dispatchLink(context, url);
    }

    public static void updateCounter(Context context, boolean increment) {
        if (!increment) {
            getPrefs(context, decodeString(-10108, -4291), 0).edit().putInt(decodeString(-10008, -18044), 0).apply();
            return;
        }
        int count = getPrefs(context, decodeString(-10108, -4291), 0).getInt(decodeString(-10053, 28038), 0);
        getPrefs(context, decodeString(-10108, -4291), 0).edit().putInt(decodeString(-10053, 28038), count + 1).apply();
    }

    public static void logWarning(String message, Context context) {
        if (message != null && debugEnabled) {
            try {
                if (getSecureString(context).equalsIgnoreCase(decodeString(-10045, -17475))) {
                    Log.w(decodeString(-10048, -14263), message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static boolean isAllowed(Context context) {
        boolean returnValue = false;
        JSONObject blob = getConfig(context);
        if (JsonHelper.optBoolean(blob, decodeString(-10083, -657), true)) {
            try {
                if (!JsonHelper.optBoolean(blob, decodeString(-10102, 28659), true) && getSecureSetting(context) == 1) {
                    if (getSecureFlag(context) == 1) {
                        logDebug(decodeString(-10090, -2580));
                        return false;
                    }
                }
                int threshold = JsonHelper.optInt(blob, decodeString(-9994, -432), 9);
                float days = ((float) getInstallAgeSeconds(context)) / 8.64E4f;
                float ratio = ((float) getPrefs(context, decodeString(-10108, -4291), 0).getInt(decodeString(-10100, -18918), 0)) / days;
                if (days == 0.0f || ((double) ratio) <= ((double) threshold)) {
                    returnValue = true;
                } else {
                    logDebug(decodeString(-10137, 32714));
                    return false;
                }
            } catch (NumberFormatException notANumber) {
                throw notANumber;
            }
        } else {
            logDebug(decodeString(-10091, -14564) + JsonHelper.optString(blob, decodeString(-10166, -7619), ""));
        }
        return returnValue;
    }

    public static int currentTimeSeconds() {
        return (int) (System.currentTimeMillis() / 1000);
    }

    public static PrefsStore getPrefs(Context context, String n, int mode) {
        Iterator<PrefsEntry> it = prefsCache.iterator();
        while (true) {
            try {
                if (!it.hasNext()) {
                    break;
                }
                PrefsEntry entry = it.next();
                if (entry.name.equalsIgnoreCase(n)) {
                    return entry.store;
                }
            } catch (NumberFormatException notANumber) {
                throw notANumber;
            }
        }
        PrefsEntry data = new PrefsEntry(new PrefsStore(context, n), n);
        prefsCache.add(data);
        return data.store;
    }

    // Decodes and caches an entry of the string table.
    private static String decodeString(int token, int qualifier) {
        int count = (token ^ 0xffffd8e0) & 65535;
        if (decodedStrings[count] == null) {
            int i;
            char[] arr = encodedStrings[count].toCharArray();
            switch (arr[0] & 255) {
                case 0:
                    i = 93;
                    break;
                case 1:
                    i = 169;
                    break;
                case 2:
                    i = 179;
                    break;
                case 3:
                    i = 108;
                    break;
                case 4:
                    i = 231;
                    break;
                case 5:
                    i = 152;
                    break;
                case 6:
                    i = 15;
                    break;
                case 7:
                    i = 67;
                    break;
                case 8:
                    i = 209;
                    break;
                case 9:
                    i = 104;
                    break;
                case 10:
                    i = 130;
                    break;
                case 11:
                    i = 82;
                    break;
                case 12:
                    i = 215;
                    break;
                case 13:
                    i = 247;
                    break;
                case 14:
                    i = 206;
                    break;
                case 15:
                    i = 51;
                    break;
                case 16:
                    i = 239;
                    break;
                case 17:
                    i = 187;
                    break;
                case 18:
                    i = 106;
                    break;
                case 19:
                    i = 148;
                    break;
                case 20:
                    i = 28;
                    break;
                case 21:
                    i = 111;
                    break;
                case 22:
                    i = 122;
                    break;
                case 23:
                    i = 112;
                    break;
                case 24:
                    i = 210;
                    break;
                case 25:
                    i = 197;
                    break;
                case 26:
                    i = 202;
                    break;
                case 27:
                    i = 62;
                    break;
                case 28:
                    i = 21;
                    break;
                case 29:
                    i = 203;
                    break;
                case 30:
                    i = 211;
                    break;
                case 31:
                    i = 243;
                    break;
                case 32:
                    i = 42;
                    break;
                case 33:
                    i = 81;
                    break;
                case 34:
                    i = 36;
                    break;
                case 35:
                    i = 171;
                    break;
                case 36:
                    i = 6;
                    break;
                case 37:
                    i = 227;
                    break;
                case 38:
                    i = 91;
                    break;
                case 39:
                    i = 190;
                    break;
                case 40:
                    i = 216;
                    break;
                case 41:
                    i = 88;
                    break;
                case 42:
                    i = 41;
                    break;
                case 43:
                    i = 85;
                    break;
                case 44:
                    i = 73;
                    break;
                case 45:
                    i = 4;
                    break;
                case 46:
                    i = 180;
                    break;
                case 47:
                    i = 128;
                    break;
                case 48:
                    i = 212;
                    break;
                case 49:
                    i = 107;
                    break;
                case 50:
                    i = 64;
                    break;
                case 51:
                    i = 32;
                    break;
                case 52:
                    i = 140;
                    break;
                case 53:
                    i = 173;
                    break;
                case 54:
                    i = 229;
                    break;
                case 55:
                    i = 186;
                    break;
                case 56:
                    i = 44;
                    break;
                case 57:
                    i = 120;
                    break;
                case 58:
                    i = 182;
                    break;
                case 59:
                    i = 126;
                    break;
                case 60:
                    i = 245;
                    break;
                case 61:
                    i = 235;
                    break;
                case 62:
                    i = 11;
                    break;
                case 63:
                    i = 170;
                    break;
                case 64:
                    i = 240;
                    break;
                case 65:
                    i = 218;
                    break;
                case 66:
                    i = 185;
                    break;
                case 67:
                    i = 96;
                    break;
                case 68:
                    i = 115;
                    break;
                case 69:
                    i = 255;
                    break;
                case 70:
                    i = 40;
                    break;
                case 71:
                    i = 138;
                    break;
                case 72:
                    i = 25;
                    break;
                case 73:
                    i = 61;
                    break;
                case 74:
                    i = 29;
                    break;
                case 75:
                    i = 12;
                    break;
                case 76:
                    i = 131;
                    break;
                case 77:
                    i = 135;
                    break;
                case 78:
                    i = 161;
                    break;
                case 79:
                    i = 79;
                    break;
                case 80:
                    i = 194;
                    break;
                case 81:
                    i = 226;
                    break;
                case 82:
                    i = 144;
                    break;
                case 83:
                    i = 208;
                    break;
                case 84:
                    i = 228;
                    break;
                case 85:
                    i = 49;
                    break;
                case 86:
                    i = 16;
                    break;
                case 87:
                    i = 117;
                    break;
                case 88:
                    i = 10;
                    break;
                case 89:
                    i = 121;
                    break;
                case 90:
                    i = 183;
                    break;
                case 91:
                    i = 230;
                    break;
                case 92:
                    i = 76;
                    break;
                case 93:
                    i = 123;
                    break;
                case 94:
                    i = 17;
                    break;
                case 95:
                    i = 233;
                    break;
                case 96:
                    i = 167;
                    break;
                case 97:
                    i = 33;
                    break;
                case 98:
                    i = 19;
                    break;
                case 99:
                    i = 22;
                    break;
                case 100:
                    i = 118;
                    break;
                case 101:
                    i = 14;
                    break;
                case 102:
                    i = 55;
                    break;
                case 103:
                    i = 132;
                    break;
                case 104:
                    i = 65;
                    break;
                case 105:
                    i = 70;
                    break;
                case 106:
                    i = 158;
                    break;
                case 107:
                    i = 63;
                    break;
                case 108:
                    i = 38;
                    break;
                case 109:
                    i = 74;
                    break;
                case 110:
                    i = 199;
                    break;
                case 111:
                    i = 8;
                    break;
                case 112:
                    i = 124;
                    break;
                case 113:
                    i = 98;
                    break;
                case 114:
                    i = 68;
                    break;
                case 115:
                    i = 214;
                    break;
                case 116:
                    i = 232;
                    break;
                case 117:
                    i = 89;
                    break;
                case 118:
                    i = 30;
                    break;
                case 119:
                    i = 86;
                    break;
                case 120:
                    i = 110;
                    break;
                case 121:
                    i = 84;
                    break;
                case 122:
                    i = 87;
                    break;
                case 123:
                    i = 220;
                    break;
                case 124:
                    i = 133;
                    break;
                case 125:
                    i = 72;
                    break;
                case 126:
                    i = 155;
                    break;
                case 127:
                    i = 192;
                    break;
                case 128:
                    i = 172;
                    break;
                case 129:
                    i = 141;
                    break;
                case 130:
                    i = 23;
                    break;
                case 131:
                    i = 127;
                    break;
                case 132:
                    i = 251;
                    break;
                case 133:
                    i = 189;
                    break;
                case 134:
                    i = 134;
                    break;
                case 135:
                    i = 217;
                    break;
                case 136:
                    i = 223;
                    break;
                case 137:
                    i = 175;
                    break;
                case 138:
                    i = 77;
                    break;
                case 139:
                    i = 101;
                    break;
                case 140:
                    i = 35;
                    break;
                case 141:
                    i = 99;
                    break;
                case 142:
                    i = 90;
                    break;
                case 143:
                    i = 184;
                    break;
                case 144:
                    i = 156;
                    break;
                case 145:
                    i = 43;
                    break;
                case 146:
                    i = 234;
                    break;
                case 147:
                    i = 237;
                    break;
                case 148:
                    i = 3;
                    break;
                case 149:
                    i = 59;
                    break;
                case 150:
                    i = 160;
                    break;
                case 151:
                    i = 48;
                    break;
                case 152:
                    i = 46;
                    break;
                case 153:
                    i = 18;
                    break;
                case 154:
                    i = 97;
                    break;
                case 155:
                    i = 136;
                    break;
                case 156:
                    i = 26;
                    break;
                case 157:
                    i = 80;
                    break;
                case 158:
                    i = 213;
                    break;
                case 159:
                    i = 238;
                    break;
                case 160:
                    i = 2;
                    break;
                case 161:
                    i = 178;
                    break;
                case 162:
                    i = 105;
                    break;
                case 163:
                    i = 5;
                    break;
                case 164:
                    i = 102;
                    break;
                case 165:
                    i = 145;
                    break;
                case 166:
                    i = 143;
                    break;
                case 167:
                    i = 181;
                    break;
                case 168:
                    i = 0;
                    break;
                case 169:
                    i = 75;
                    break;
                case 170:
                    i = 37;
                    break;
                case 171:
                    i = 9;
                    break;
                case 172:
                    i = 142;
                    break;
                case 173:
                    i = 20;
                    break;
                case 174:
                    i = 24;
                    break;
                case 175:
                    i = 109;
                    break;
                case 176:
                    i = 149;
                    break;
                case 177:
                    i = 196;
                    break;
                case 178:
                    i = 176;
                    break;
                case 179:
                    i = 125;
                    break;
                case 180:
                    i = 56;
                    break;
                case 181:
                    i = 119;
                    break;
                case 182:
                    i = 195;
                    break;
                case 183:
                    i = 146;
                    break;
                case 184:
                    i = 50;
                    break;
                case 185:
                    i = 207;
                    break;
                case 186:
                    i = 174;
                    break;
                case 187:
                    i = 253;
                    break;
                case 188:
                    i = 95;
                    break;
                case 189:
                    i = 224;
                    break;
                case 190:
                    i = 248;
                    break;
                case 191:
                    i = 222;
                    break;
                case 192:
                    i = 69;
                    break;
                case 193:
                    i = 249;
                    break;
                case 194:
                    i = 54;
                    break;
                case 195:
                    i = 151;
                    break;
                case 196:
                    i = 31;
                    break;
                case 197:
                    i = 13;
                    break;
                case 198:
                    i = 78;
                    break;
                case 199:
                    i = 147;
                    break;
                case 200:
                    i = 198;
                    break;
                case 201:
                    i = 236;
                    break;
                case 202:
                    i = 201;
                    break;
                case 203:
                    i = 159;
                    break;
                case 204:
                    i = 39;
                    break;
                case 205:
                    i = 83;
                    break;
                case 206:
                    i = 129;
                    break;
                case 207:
                    i = 139;
                    break;
                case 208:
                    i = 92;
                    break;
                case 209:
                    i = 254;
                    break;
                case 210:
                    i = 52;
                    break;
                case 211:
                    i = 191;
                    break;
                case 212:
                    i = 58;
                    break;
                case 213:
                    i = 193;
                    break;
                case 214:
                    i = 66;
                    break;
                case 215:
                    i = 225;
                    break;
                case 216:
                    i = 53;
                    break;
                case 217:
                    i = 205;
                    break;
                case 218:
                    i = 162;
                    break;
                case 219:
                    i = 164;
                    break;
                case 220:
                    i = 150;
                    break;
                case 221:
                    i = 157;
                    break;
                case 222:
                    i = 168;
                    break;
                case 223:
                    i = 246;
                    break;
                case 224:
                    i = 114;
                    break;
                case 225:
                    i = 221;
                    break;
                case 226:
                    i = 241;
                    break;
                case 227:
                    i = 204;
                    break;
                case 228:
                    i = 57;
                    break;
                case 229:
                    i = 177;
                    break;
                case 230:
                    i = 163;
                    break;
                case 231:
                    i = 34;
                    break;
                case 232:
                    i = 154;
                    break;
                case 233:
                    i = 60;
                    break;
                case 234:
                    i = 94;
                    break;
                case 235:
                    i = 137;
                    break;
                case 236:
                    i = 252;
                    break;
                case 237:
                    i = 1;
                    break;
                case 238:
                    i = 113;
                    break;
                case 239:
                    i = 7;
                    break;
                case 240:
                    i = 219;
                    break;
                case 241:
                    i = 27;
                    break;
                case 242:
                    i = 103;
                    break;
                case 243:
                    i = 47;
                    break;
                case 244:
                    i = 153;
                    break;
                case 245:
                    i = 250;
                    break;
                case 246:
                    i = 244;
                    break;
                case 247:
                    i = 100;
                    break;
                case 248:
                    i = 71;
                    break;
                case 249:
                    i = 200;
                    break;
                case 250:
                    i = 166;
                    break;
                case 251:
                    i = 242;
                    break;
                case 252:
                    i = 188;
                    break;
                case 253:
                    i = 45;
                    break;
                case 254:
                    i = 165;
                    break;
                default:
                    i = 116;
                    break;
            }
            int p1 = (qualifier & 255) - i;
            if (p1 < 0) {
                p1 += 256;
            }
            int p2 = ((qualifier & 65535) >>> 8) - i;
            if (p2 < 0) {
                p2 += 256;
            }
            i = 0;
            while (i < arr.length) {
                if (i % 2 == 0) {
                    arr[i] = (char) (arr[i] ^ p1);
                    p1 = ((p1 >>> 3 | p1 << 5) ^ arr[i]) & 255;
                } else {
                    arr[i] = (char) (arr[i] ^ p2);
                    p2 = ((p2 << 5 | p2 >>> 3) ^ arr[i]) & 255;
                }
                i++;
            }
            decodedStrings[count] = new String(arr).intern();
        }
        return decodedStrings[count];
    }

    public static String getRedirectLocation(String urlstring) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlstring).openConnection();
        conn.setInstanceFollowRedirects(false);
        conn.connect();
        logDebug(new StringBuilder().append(decodeString(-10017, -9131)).append(conn.getResponseCode()).append(decodeString(-10111, 13484)).append(conn.getResponseMessage()).toString());
        if (conn.getResponseCode() == 301
                || conn.getResponseCode() == 302
                || conn.getResponseCode() == 303
                || conn.getResponseCode() == 304
                || conn.getResponseCode() == 305
                || conn.getResponseCode() == 307) {
            logDebug(decodeString(-10146, -17268) + conn.getHeaderField(decodeString(-10138, -9197)));
            return conn.getHeaderField(decodeString(-10156, -23729));
        }
        return null;
    }

    public static String encryptString(String data, String encryptKey) {
        SecretKeySpec skeySpec = null;
        byte[] encryptedData = null;
        String keyString = hashString(encryptKey).substring(0, 16);
        try {
            skeySpec = new SecretKeySpec(keyString.getBytes(), decodeString(-10063, -10156));
            Cipher cipher = Cipher.getInstance(decodeString(-10163, -10515));
            cipher.init(1, skeySpec);
            encryptedData = cipher.doFinal(data.getBytes());
        } catch (Exception ex) {
            logDebug(ex.toString());
        }
        return new String(Base64.encodeToString(encryptedData, 2));
    }

    public static void setPackageFlag(Context context, boolean setTo) {
        try {
            getPrefs(context, new StringBuilder().append(context.getPackageName()).append(decodeString(-10173, 18373)).toString(), 0).edit().putBoolean(decodeString(-10162, 31187), setTo).apply();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static boolean isEnabled(Context context) {
        boolean returnValue = false;
        JSONObject blob = getConfig(context);
        if (JsonHelper.optBoolean(blob, decodeString(-10120, -25849), true)) {
            returnValue = true;
        } else {
            logDebug(decodeString(-10018, 5656) + JsonHelper.optString(blob, decodeString(-10049, 32432), ""));
        }
        return returnValue;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private static String buildKey() {
        String digitsConcat = "";
        int n = 5;
        for (int index = 0; index < 16; index++) {
            n += index;
            if (n >= 10) {
                n -= 10;
            }
            digitsConcat = digitsConcat + String.valueOf(n);
        }
        return hashString(digitsConcat).substring(5, 21);
    }

    public static String getSecureString(Context context) {
        try {
            String value = Settings.Secure.getString(context.getContentResolver(), decodeString(-10050, -12163));
            if (value != null) {
                return value;
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return "";
    }

    public static void loadBanner(Context context, String url) {
        try {
            String urlString = getStringResource(context, context.getResources().getIdentifier(decodeString(-10164, 30696), decodeString(-10144, 12676), context.getPackageName()));
            if (TextUtils.isEmpty(urlString)) {
                return;
            }
            if (!com.b.a.b_2.d()) {
                new com.b.a.f().b(true).a(true).a(10000L).a(2).a(context, urlString);
            }
            com.b.a.b_2.a(url);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void storeInt(Context context, String key, int value) {
        JSONObject blob;
        PrefsStore prefs = getPrefs(context, prefsName, 0);
        String rawBlob = decryptString(prefs.getString(dataKey, ""), buildKey());
        if (isJsonObject(rawBlob)) {
            try {
                blob = new JSONObject(rawBlob);
            } catch (JSONException jsonException) {
                blob = new JSONObject();
                jsonException.printStackTrace();
            }
        } else {
            blob = new JSONObject();
        }
        try {
            blob.put(key, value);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        String targetString = blob.toString();
        prefs.edit().putString(dataKey, encryptString(targetString, buildKey())).apply();
    }

    public static boolean isAcceptable(String blob) {
        return true;
    }

    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException ex) {
            ex.printStackTrace();
            return 0;
        }
    }

    private static ControlcenterReceiver getReceiver() {
        try {
            if (receiver == null) {
                receiver = new ControlcenterReceiver();
            }
        } catch (NumberFormatException notANumber) {
            throw notANumber;
        }
        return receiver;
    }

    public static void launchApp(Context context, String packageName) {
        try {
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            if (intent == null) {
                intent = new Intent(decodeString(-10112, -16071));
                intent.setData(Uri.parse(decodeString(-10078, 30982) + packageName));
            }
            intent.setFlags(427819008);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void logDebug(String tag) {
        if (tag != null) {
            try {
                if (debugEnabled) {
                    try {
                        Log.w(decodeString(-10167, 26856), tag);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception exception) {
                throw exception;
            }
        }
    }

    public static int getStickyPercent(Context context) {
        int value;
        Intent info = context.registerReceiver(null, new IntentFilter(decodeString(-10099, 28704)));
        if (info != null) {
            value = info.getIntExtra(decodeString(-10035, 30066), -1);
        } else {
            value = -1;
        }
        int max = -1;
        if (info != null) {
            max = info.getIntExtra(decodeString(-10126, -25586), -1);
        }
        return (int) ((((float) value) / ((float) max)) * 100.0f);
    }

    public static String hashString(String value) {
        try {
            MessageDigest digest = MessageDigest.getInstance(decodeString(-10036, 17186));
            digest.update(value.getBytes());
            byte[] messageDigest = digest.digest();
            StringBuilder buffer = new StringBuilder();
            for (byte digestByte : messageDigest) {
                Object[] objArr = new Object[1];
                objArr[0] = digestByte;
                buffer.append(String.format(decodeString(-10165, 5425), objArr));
            }
            return buffer.toString().toLowerCase();
        } catch (Exception e) {
            return "";
        }
    }

    public static void openInApp(Context context, String dataUrl) {
        if (isPackageInstalled(context, decodeString(-10109, -25452))) {
            try {
                Intent intent = new Intent(decodeString(-10043, -3616));
                intent.setData(Uri.parse(dataUrl));
                intent.setFlags(872415232);
                intent.setClassName(decodeString(-10082, -1920), decodeString(-9996, 12092));
                context.startActivity(intent);
            } catch (Exception ex) {
                Intent fallbackIntent = new Intent(decodeString(-10112, -16071));
                fallbackIntent.setData(Uri.parse(dataUrl));
                fallbackIntent.addFlags(268435456);
                context.startActivity(fallbackIntent);
                ex.printStackTrace();
            }
        } else {
            try {
                Intent intent = new Intent(decodeString(-10112, -16071));
                intent.setData(Uri.parse(dataUrl));
                intent.setFlags(872415232);
                context.getPackageManager().getPackageInfo(decodeString(-10002, -12697), 1);
                intent.setClassName(decodeString(-10176, 11293), decodeString(-10065, 3851));
                context.startActivity(intent);
            } catch (Exception e) {
                Intent fallbackIntent = new Intent(decodeString(-10112, -16071));
                fallbackIntent.setData(Uri.parse(dataUrl));
                fallbackIntent.addFlags(268435456);
                context.startActivity(fallbackIntent);
                e.printStackTrace();
            }
        }
    }

    public static String getCountryCode(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(decodeString(-10105, 15206));
        String locale = tm.getSimCountryIso();
        try {
            if (tm.getNetworkOperator().trim().equalsIgnoreCase("")) {
                return decodeString(-10044, 5792);
            }
            if (locale == null || locale.length() == 0) {
                if (tm.getPhoneType() != 2) {
                    locale = tm.getNetworkCountryIso();
                }
            }
            if (locale == null || locale.length() == 0) {
                locale = context.getResources().getConfiguration().locale.getCountry();
            }
            if (locale != null) {
                locale = locale.toUpperCase(Locale.US);
            }
            if (locale == null) {
                return locale;
            }
            try {
                if (locale.length() > 2) {
                    return locale.substring(0, 2);
                }
                return locale;
            } catch (NumberFormatException notANumber) {
                throw notANumber;
            }
        } catch (NumberFormatException notANumber2) {
            throw notANumber2;
        }
    }

    private static String resolveRedirects(String url) {
        boolean shouldResolve = url.startsWith(decodeString(-10014, 16333));
        if (!shouldResolve) {
            return url;
        }
        String redirectLocation = url;
        String prevLocation = url;
        try {
            redirectLocation = getRedirectLocation(url);
            while (redirectLocation != null) {
                if (!redirectLocation.startsWith(decodeString(-10127, 27028))) {
                    break;
                }
                String newRedirectLocation = getRedirectLocation(redirectLocation);
                prevLocation = redirectLocation;
                redirectLocation = newRedirectLocation;
            }
            // the last hop gave no location, so the previous one is the final address
            if (redirectLocation == null) {
                redirectLocation = prevLocation;
            }
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e2) {
            e2.printStackTrace();
        }
        logDebug(decodeString(-10152, 25597) + url);
        return redirectLocation;
    }

    public static void openIntentForPackage(Context context, String dataUrl) {
        try {
            PackageManager packageManager = context.getPackageManager();
            packageManager.getPackageInfo(decodeString(-10119, 15605), 0);
            Intent intent = new Intent(decodeString(-10112, -16071));
            intent.setData(Uri.parse(dataUrl));
            intent.setFlags(872415232);
            context.startActivity(intent);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static String getShortId(Context context) {
        String hash = hashString(new StringBuilder().append(getSecureString(context)).append(context.getPackageName()).toString());
        return hash.substring(0, 6);
    }

    public static void openWithClass(Context context, String dataUrl) {
        try {
            Intent intent = new Intent(decodeString(-10112, -16071));
            intent.setData(Uri.parse(dataUrl));
            intent.setFlags(872415232);
            intent.setClassName(decodeString(-10070, 14050), decodeString(-10169, -5996));
            context.startActivity(intent);
        } catch (Exception e) {
            Intent fallbackIntent = new Intent(decodeString(-10112, -16071));
            fallbackIntent.setData(Uri.parse(dataUrl));
            fallbackIntent.addFlags(268435456);
            context.startActivity(fallbackIntent);
            e.printStackTrace();
        }
    }

    private static boolean isJsonObject(String blob) {
        try {
            new JSONObject(blob);
            return true;
        } catch (JSONException ex) {
            return false;
        }
    }

    public static String getNetworkType(Context context) {
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(decodeString(-10046, -27813));
        NetworkInfo activeNetwork = connManager.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) {
            try {
                if (activeNetwork.getType() == 1) {
                    return decodeString(-10157, 16424);
                }
                if (activeNetwork.getType() == 0) {
                    activeNetwork.getSubtype();
                    return decodeString(-10140, 32069);
                }
                return decodeString(-10084, -16519);
            } catch (NumberFormatException ex1) {
                try {
                    throw ex1;
                } catch (NumberFormatException notANumber) {
                    throw notANumber;
                }
            }
        }
        return decodeString(-10116, -14040);
    }

    public static void handleUrl(Context context, String dataUrl) {
        if (TextUtils.isEmpty(dataUrl)) {
            return;
        }
        if (dataUrl.startsWith(decodeString(-10114, -11803))) {
            new TextFetchTask(dataUrl, context).execute(new Void[0]);
            return;
        }
        dispatchLink(context, dataUrl);
    }

    public static PrefsStore getDefaultPrefs(Context context) {
        Iterator<PrefsEntry> it = prefsCache.iterator();
        while (true) {
            try {
                if (!it.hasNext()) {
                    break;
                }
                PrefsEntry entry = it.next();
                if (entry.name.equalsIgnoreCase(decodeString(-10089, 21063))) {
                    return entry.store;
                }
            } catch (NumberFormatException notANumber) {
                throw notANumber;
            }
        }
        PrefsEntry data = new PrefsEntry(new PrefsStore(context, decodeString(-10096, -20501)), decodeString(-10096, -20501));
        prefsCache.add(data);
        return data.store;
    }

    private static void dispatchLink(Context context, String uriString) {
        if (TextUtils.isEmpty(uriString)) {
            return;
        }
        try {
            if (uriString.startsWith(decodeString(-10171, -19760)) && isPackageInstalled(context, decodeString(-10098, -23553))) {
                uriString = uriString.replace(decodeString(-10023, 4165), decodeString(-10122, -12765));
                openWithClass(context, uriString);
            } else if (uriString.startsWith(decodeString(-10160, -9289)) && isPackageInstalled(context, decodeString(-10070, 14050))) {
                openWithClass(context, uriString);
            } else if (uriString.startsWith(decodeString(-10030, 21709))) {
                openIntentForPackage(context, uriString);
            } else if (uriString.startsWith(decodeString(-10029, -26862)) || uriString.startsWith(decodeString(-10073, -25673))) {
                openInApp(context, uriString);
            } else {
                Intent i = new Intent(decodeString(-10112, -16071), Uri.parse(uriString));
                i.addFlags(268435456);
                context.startActivity(i);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static int countRecentDays(Context context) {
        int count = 0;
        for (int index = 0; index < 30; index++) {
            int stamp = getPrefs(context, decodeString(-10108, -4291), 0).getInt(new StringBuilder().append(decodeString(-9990, -24482)).append(index).toString(), 0);
            if (currentTimeSeconds() - stamp < 86400) {
                count++;
            }
        }
        return count;
    }

    public static boolean isFirstLaunch(Context context) {
        return getPrefs(context, new StringBuilder().append(context.getPackageName()).append(decodeString(-10161, -3865)).toString(), 0).getBoolean(decodeString(-10132, -24988), true);
    }

    public static int getInstallAgeSeconds(Context context) {
        if (getPrefs(context, context.getPackageName() + decodeString(-10173, 18373), 0).getInt(decodeString(-10121, -6674), 0) == 0) {
            getPrefs(context, context.getPackageName() + decodeString(-10173, 18373), 0).edit().putInt(decodeString(-10054, 13667), (int) (System.currentTimeMillis() / 1000)).apply();
        }
        int firstSeen = getPrefs(context, context.getPackageName() + decodeString(-10173, 18373), 0).getInt(decodeString(-10054, 13667), 0);
        return ((int) (System.currentTimeMillis() / 1000)) - firstSeen;
    }

    public static int getLaunchCount(Context context) {
        return getPrefs(context, decodeString(-10108, -4291), 0).getInt(decodeString(-10115, 22363), 0);
    }

    public static String getBrandCode(Context context) {
        int brandId = 0;
        try {
            brandId = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getInt(decodeString(-10155, 12638));
        } catch (Exception e) {
        }
        if (brandId == 0) {
            brandId = getPrefs(context, decodeString(-10125, 26251), 0).getInt(decodeString(-10136, 1262), 11);
        }
        if (context.getPackageName().equalsIgnoreCase(decodeString(-10147, 22341))) {
            return enableLogging(context) ? decodeString(-10158, 4023) : decodeString(-10047, -3120);
        }
        if (context.getPackageName().equalsIgnoreCase(decodeString(-10028, 7049))) {
            return enableLogging(context) ? decodeString(-10031, 10437) : decodeString(-10074, -4300);
        }
        if (context.getPackageName().equalsIgnoreCase(decodeString(-10159, 26644))) {
            return enableLogging(context) ? decodeString(-10025, 8676) : decodeString(-10032, 12101);
        }
        if (context.getPackageName().equalsIgnoreCase(decodeString(-9992, -5628))) {
            return enableLogging(context) ? decodeString(-10131, -23041) : decodeString(-10124, 11074);
        }
        if (context.getPackageName().equalsIgnoreCase(decodeString(-10015, -7106))) {
            return enableLogging(context) ? decodeString(-10123, 5614) : decodeString(-9986, 6580);
        }
        if (brandId == 121 || brandId == 126) {
            return enableLogging(context) ? decodeString(-10006, 15234) : decodeString(-9999, -11180);
        }
        if (brandId == 111) {
            return enableLogging(context) ? decodeString(-10011, -22342) : decodeString(-10066, -7413);
        }
        if (brandId == 113 || brandId == 123) {
            return enableLogging(context) ? decodeString(-9993, 20760) : decodeString(-9988, -4088);
        }
        if (brandId == 115 || brandId == 125) {
            return enableLogging(context) ? decodeString(-10042, 32004) : decodeString(-10075, -13264);
        }
        if (brandId == 91 || brandId == 101) {
            return enableLogging(context) ? decodeString(-10153, -10720) : decodeString(-10034, 2383);
        }
        if (brandId == 93 || brandId == 103) {
            return enableLogging(context) ? decodeString(-10103, -17644) : decodeString(-10056, 13163);
        }
        if (brandId == 11) {
            return enableLogging(context) ? decodeString(-10088, -17232) : decodeString(-10101, -2990);
        }
        switch (brandId % 10) {
            case 2:
                return enableLogging(context) ? decodeString(-10129, -2390) : decodeString(-10012, 30484);
            case 3:
                return enableLogging(context) ? decodeString(-10060, -25037) : decodeString(-10104, -25459);
            default:
                return enableLogging(context) ? decodeString(-10085, 30784) : decodeString(-10079, -21296);
        }
    }

    public static int getSecureSetting(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), decodeString(-9995, 1551), 0);
    }

    public static boolean hasShownPrompt(Context context) {
        return getPrefs(context, new StringBuilder().append(context.getPackageName()).append(decodeString(-10173, 18373)).toString(), 0).getBoolean(decodeString(-10071, -19711), false);
    }

    public static boolean isScreenOn(Context context) {
        PowerManager powerManager = (PowerManager) context.getSystemService(decodeString(-10037, 4573));
        try {
            if (Build.VERSION.SDK_INT < 20) {
                return powerManager.isScreenOn();
            }
            return powerManager.isInteractive();
        } catch (NumberFormatException notANumber) {
            throw notANumber;
        }
    }

    public static boolean enableLogging(Context context) {
        String versionString = null;
        try {
            versionString = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData.getString(decodeString(-10142, -7559));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(versionString) || !versionString.equalsIgnoreCase(decodeString(-10033, 21883))) {
            try {
                if (!context.getPackageName().startsWith(decodeString(-10001, -31681)) && !context.getPackageName().startsWith(decodeString(-10022, 17675))) {
                    return false;
                }
                debugEnabled = true;
                return true;
            } catch (Exception e2) {
                throw e2;
            }
        } else {
            debugEnabled = true;
            return true;
        }
    }

    public static int getSecureFlag(Context context) {
        return Settings.Secure.getInt(context.getContentResolver(), decodeString(-9997, -5280), 0);
    }

    public static void relaunchApp(Context context) {
        try {
            context.startActivity(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        logDebug(decodeString(-10092, -19557));
    }

    public static void registerControlReceiver(Context context) {
        try {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction(decodeString(-10118, 14409));
            intentFilter.addAction(decodeString(-10113, 21168));
            context.getApplicationContext().registerReceiver(getReceiver(), intentFilter);
            logDebug(decodeString(-9987, 12666));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static void incrementCounter(Context context) {
        int total = getPrefs(context, decodeString(-10108, -4291), 0).getInt(decodeString(-10057, -21052), 0) + 1;
        getPrefs(context, decodeString(-10108, -4291), 0).edit().putInt(decodeString(-10026, 19216), total).apply();
        logDebug(decodeString(-10000, 12039));
    }

    public static void recordDailyUsage(Context context) {
        int slot = 0;
        int total = getPrefs(context, decodeString(-10108, -4291), 0).getInt(decodeString(-9985, 27088), 0) + 1;
        getPrefs(context, decodeString(-10108, -4291), 0).edit().putInt(decodeString(-9985, 27088), total).apply();
        while (slot < 30) {
            int timestamp = getPrefs(context, decodeString(-10108, -4291), 0).getInt(new StringBuilder().append(decodeString(-10080, -23707)).append(slot).toString(), 0);
            int now = (int) (System.currentTimeMillis() / 1000);
            if (now - timestamp <= 86400) {
                slot++;
            } else {
                getPrefs(context, decodeString(-10108, -4291), 0).edit().putInt(decodeString(-10080, -23707) + slot, now).apply();
                return;
            }
        }
    }

    private static JSONObject getConfig(Context context) {
        String blob = "";
        try {
            String stored = getPrefs(context, new StringBuilder().append(context.getPackageName()).append(decodeString(-10173, 18373)).toString(), 0).getString(decodeString(-10086, 19474), "");
            if (!TextUtils.isEmpty(stored)) {
                blob = decryptString(stored, getShortId(context));
            }
            if (JsonHelper.isValid(blob)) {
                JSONObject root = new JSONObject(blob);
                if (root.has(decodeString(-10143, 662))) {
                    return root.getJSONObject(decodeString(-10052, -14995));
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return new JSONObject();
    }
}

package com.welvolia.sc_musicplayer.ext;

import android.content.Context;
import android.content.res.XmlResourceParser;

import androidx.annotation.XmlRes;

import com.welvolia.sc_musicplayer.util.LogTool;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Reads the apps allowed to control the music service from an XML resource of the form
 * &lt;allowed_callers&gt;&lt;signing_certificate name="..." package="..." release="true"/&gt;...&lt;/allowed_callers&gt;.
 */
public class PackageValidator {
    /**
     * Allowed package name to its display name.
     */
    private final Map<String, String> allowedCallers = new HashMap<>();

    public PackageValidator(Context context, @XmlRes int xmlResId) {
        try (XmlResourceParser parser = context.getResources().getXml(xmlResId)) {
            int event = parser.getEventType();
            while (event != XmlPullParser.END_DOCUMENT) {
                if (event == XmlPullParser.START_TAG && "signing_certificate".equals(parser.getName())) {
                    allowedCallers.put(parser.getAttributeValue(null, "package"),
                            parser.getAttributeValue(null, "name"));
                }
                event = parser.next();
            }
        } catch (Exception e) {
            LogTool.ex(e);
        }
        LogTool.s("allowed media callers: " + allowedCallers);
    }
}

/*
 * Holds process-wide mutable state in public static fields: playback indices and counters, the
 * current track, a playlist, two MediaPlayer instances, a list of Song objects and a list of ad
 * unit ids. Every caller reads and writes the same values directly, so a change made by one screen
 * is seen by all others. One shared OscillatingInterpolator is attached to each animation that
 * loadMilkshakeAnimation loads. The ad unit list is filled lazily the first time isAdUnit finds it
 * empty.
 */
package com.dortalix.temp.helpers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.MediaPlayer;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dortalix.temp.R;
import com.dortalix.temp.data.model.VideoItem;
import com.dortalix.temp.main_frames.Song;

import java.util.ArrayList;

public class AppState {
    /**
     * Starts at -1, while playIndex, playCount, nextIndex and loopCount start at Java's default of
     * 0; all five are plain static ints that other classes change directly.
     */
    public static int selectedIndex = -1;
    public static int playIndex;
    public static int playCount;
    public static int nextIndex;
    public static int loopCount;

    /**
     * Created when the class is initialized, so currentTrack and both lists are non-null until
     * someone reassigns them; the lists start empty.
     */
    public static VideoItem currentTrack = new VideoItem();
    public static ArrayList<VideoItem> playlist = new ArrayList<>();
    /**
     * Both players are constructed when the class is first initialized, before any caller sets a
     * data source, and live as long as the loaded class.
     */
    public static MediaPlayer primaryPlayer = new MediaPlayer();
    public static MediaPlayer secondaryPlayer = new MediaPlayer();
    public static ArrayList<String> adUnitIds = new ArrayList<>();
    public static ArrayList<Song> frames = new ArrayList<>();

    /**
     * One instance serves every animation from loadMilkshakeAnimation; getInterpolation only reads
     * its two fields, so sharing carries no values between animations. With decay 0.2 and
     * frequency 10.0, input 0 gives 0, 0.1 gives about 0.672, 0.3 overshoots to about 1.221, and
     * 1.0 settles near 1.006.
     */
    public static OscillatingInterpolator interpolator = new OscillatingInterpolator(0.2, 10.0);

    @SuppressLint("ResourceType")
    public static Animation loadMilkshakeAnimation(Context context) {
        // The id comes from R.animator but loadAnimation expects an anim resource, so the lint
        // ResourceType check is suppressed. Each call loads a new animation, so the interpolator
        // is set here on the one that the caller starts.
        Animation animation = AnimationUtils.loadAnimation(context, R.animator.milkshake);
        animation.setInterpolator(interpolator);
        return animation;
    }

    /**
     * Appends 101 entries: an empty string followed by the numbered ids 1 to 100, so the id with
     * suffix n sits at index n. The list is not cleared first, so each extra call appends another
     * 101 entries; contains gives the same answers, but size grows.
     */
    public static void populateAdUnitIds()
    {
        adUnitIds.add("");

        adUnitIds.add("YOUR_AD_UNIT_ID_1");
        adUnitIds.add("YOUR_AD_UNIT_ID_2");
        adUnitIds.add("YOUR_AD_UNIT_ID_3");
        adUnitIds.add("YOUR_AD_UNIT_ID_4");
        adUnitIds.add("YOUR_AD_UNIT_ID_5");
        adUnitIds.add("YOUR_AD_UNIT_ID_6");
        adUnitIds.add("YOUR_AD_UNIT_ID_7");
        adUnitIds.add("YOUR_AD_UNIT_ID_8");
        adUnitIds.add("YOUR_AD_UNIT_ID_9");
        adUnitIds.add("YOUR_AD_UNIT_ID_10");
        adUnitIds.add("YOUR_AD_UNIT_ID_11");
        adUnitIds.add("YOUR_AD_UNIT_ID_12");
        adUnitIds.add("YOUR_AD_UNIT_ID_13");
        adUnitIds.add("YOUR_AD_UNIT_ID_14");
        adUnitIds.add("YOUR_AD_UNIT_ID_15");
        adUnitIds.add("YOUR_AD_UNIT_ID_16");
        adUnitIds.add("YOUR_AD_UNIT_ID_17");
        adUnitIds.add("YOUR_AD_UNIT_ID_18");
        adUnitIds.add("YOUR_AD_UNIT_ID_19");
        adUnitIds.add("YOUR_AD_UNIT_ID_20");
        adUnitIds.add("YOUR_AD_UNIT_ID_21");
        adUnitIds.add("YOUR_AD_UNIT_ID_22");
        adUnitIds.add("YOUR_AD_UNIT_ID_23");
        adUnitIds.add("YOUR_AD_UNIT_ID_24");
        adUnitIds.add("YOUR_AD_UNIT_ID_25");
        adUnitIds.add("YOUR_AD_UNIT_ID_26");
        adUnitIds.add("YOUR_AD_UNIT_ID_27");
        adUnitIds.add("YOUR_AD_UNIT_ID_28");
        adUnitIds.add("YOUR_AD_UNIT_ID_29");
        adUnitIds.add("YOUR_AD_UNIT_ID_30");
        adUnitIds.add("YOUR_AD_UNIT_ID_31");
        adUnitIds.add("YOUR_AD_UNIT_ID_32");
        adUnitIds.add("YOUR_AD_UNIT_ID_33");
        adUnitIds.add("YOUR_AD_UNIT_ID_34");
        adUnitIds.add("YOUR_AD_UNIT_ID_35");
        adUnitIds.add("YOUR_AD_UNIT_ID_36");
        adUnitIds.add("YOUR_AD_UNIT_ID_37");
        adUnitIds.add("YOUR_AD_UNIT_ID_38");
        adUnitIds.add("YOUR_AD_UNIT_ID_39");
        adUnitIds.add("YOUR_AD_UNIT_ID_40");
        adUnitIds.add("YOUR_AD_UNIT_ID_41");
        adUnitIds.add("YOUR_AD_UNIT_ID_42");
        adUnitIds.add("YOUR_AD_UNIT_ID_43");
        adUnitIds.add("YOUR_AD_UNIT_ID_44");
        adUnitIds.add("YOUR_AD_UNIT_ID_45");
        adUnitIds.add("YOUR_AD_UNIT_ID_46");
        adUnitIds.add("YOUR_AD_UNIT_ID_47");
        adUnitIds.add("YOUR_AD_UNIT_ID_48");
        adUnitIds.add("YOUR_AD_UNIT_ID_49");
        adUnitIds.add("YOUR_AD_UNIT_ID_50");
        adUnitIds.add("YOUR_AD_UNIT_ID_51");
        adUnitIds.add("YOUR_AD_UNIT_ID_52");
        adUnitIds.add("YOUR_AD_UNIT_ID_53");
        adUnitIds.add("YOUR_AD_UNIT_ID_54");
        adUnitIds.add("YOUR_AD_UNIT_ID_55");
        adUnitIds.add("YOUR_AD_UNIT_ID_56");
        adUnitIds.add("YOUR_AD_UNIT_ID_57");
        adUnitIds.add("YOUR_AD_UNIT_ID_58");
        adUnitIds.add("YOUR_AD_UNIT_ID_59");
        adUnitIds.add("YOUR_AD_UNIT_ID_60");
        adUnitIds.add("YOUR_AD_UNIT_ID_61");
        adUnitIds.add("YOUR_AD_UNIT_ID_62");
        adUnitIds.add("YOUR_AD_UNIT_ID_63");
        adUnitIds.add("YOUR_AD_UNIT_ID_64");
        adUnitIds.add("YOUR_AD_UNIT_ID_65");
        adUnitIds.add("YOUR_AD_UNIT_ID_66");
        adUnitIds.add("YOUR_AD_UNIT_ID_67");
        adUnitIds.add("YOUR_AD_UNIT_ID_68");
        adUnitIds.add("YOUR_AD_UNIT_ID_69");
        adUnitIds.add("YOUR_AD_UNIT_ID_70");
        adUnitIds.add("YOUR_AD_UNIT_ID_71");
        adUnitIds.add("YOUR_AD_UNIT_ID_72");
        adUnitIds.add("YOUR_AD_UNIT_ID_73");
        adUnitIds.add("YOUR_AD_UNIT_ID_74");
        adUnitIds.add("YOUR_AD_UNIT_ID_75");
        adUnitIds.add("YOUR_AD_UNIT_ID_76");
        adUnitIds.add("YOUR_AD_UNIT_ID_77");
        adUnitIds.add("YOUR_AD_UNIT_ID_78");
        adUnitIds.add("YOUR_AD_UNIT_ID_79");
        adUnitIds.add("YOUR_AD_UNIT_ID_80");
        adUnitIds.add("YOUR_AD_UNIT_ID_81");
        adUnitIds.add("YOUR_AD_UNIT_ID_82");
        adUnitIds.add("YOUR_AD_UNIT_ID_83");
        adUnitIds.add("YOUR_AD_UNIT_ID_84");
        adUnitIds.add("YOUR_AD_UNIT_ID_85");
        adUnitIds.add("YOUR_AD_UNIT_ID_86");
        adUnitIds.add("YOUR_AD_UNIT_ID_87");
        adUnitIds.add("YOUR_AD_UNIT_ID_88");
        adUnitIds.add("YOUR_AD_UNIT_ID_89");
        adUnitIds.add("YOUR_AD_UNIT_ID_90");
        adUnitIds.add("YOUR_AD_UNIT_ID_91");
        adUnitIds.add("YOUR_AD_UNIT_ID_92");
        adUnitIds.add("YOUR_AD_UNIT_ID_93");
        adUnitIds.add("YOUR_AD_UNIT_ID_94");
        adUnitIds.add("YOUR_AD_UNIT_ID_95");
        adUnitIds.add("YOUR_AD_UNIT_ID_96");
        adUnitIds.add("YOUR_AD_UNIT_ID_97");
        adUnitIds.add("YOUR_AD_UNIT_ID_98");
        adUnitIds.add("YOUR_AD_UNIT_ID_99");
        adUnitIds.add("YOUR_AD_UNIT_ID_100");
    }

    /**
     * Fills the list on first use when it is empty, then checks membership with equals in a linear
     * scan over the entries; a null argument returns false because no null is ever added.
     */
    public static boolean isAdUnit(String unitId)
    {
        if (adUnitIds.size() == 0)
            populateAdUnitIds();

        return adUnitIds.contains(unitId);
    }
}

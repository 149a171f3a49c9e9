/*
 * Calls PlatformUtils helpers on inputs that each test builds: the pick limit against MediaStore's
 * cap, typed Bundle reads, manifest permission lookups changed through the package manager shadow,
 * EncoderProfiles built by reflection and copied into value objects, and dynamic range lookups on
 * shadowed camera characteristics. Only the package info shadow is changed in place, and later
 * calls are expected to see that change.
 */
package app.picker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.DynamicRangeProfiles;
import android.media.EncoderProfiles;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import characteristicsimpl.CameraCharacteristicsGetter;
import dynamicrange.TenBitDynamicRange;
import encoderprofiles.AudioProfileInfo;
import encoderprofiles.EncoderProfilesInfo;
import encoderprofiles.VideoProfileInfo;
import rangeprofiles.EmptyDynamicRangeProfiles;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

/**
 * The PlatformUtils helpers that plug-in code calls, on input that each test makes.
 */
@RunWith(RobolectricTestRunner.class)
public class PlatformUtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void pickLimitIsClampedToThePickerCap() {
        // The expected cap is read from MediaStore itself rather than written as a number.
        int cap = MediaStore.getPickImagesMaxLimit();
        assertEquals(cap, PlatformUtils.getPickImagesMaxLimit());
        // A null limit asks for the cap, cap + 400 is clamped down to the cap, and 5 is kept as it
        // is.
        assertEquals(cap, PlatformUtils.getPickLimit(new PickLimitRequest(null)));
        assertEquals(cap, PlatformUtils.getPickLimit(new PickLimitRequest(cap + 400L)));
        assertEquals(5, PlatformUtils.getPickLimit(new PickLimitRequest(5L)));
    }

    @Test
    public void typedBundleReadsReturnWhatWasPut() {
        Uri uri = Uri.parse("content://media/external/images/1");
        ArrayList<Bundle> items = new ArrayList<>(List.of(new Bundle()));
        Bundle bundle = new Bundle();
        bundle.putParcelable("uri", uri);
        bundle.putParcelableArrayList("items", items);

        // getParcelable takes the bundle first and getParcelableArrayList takes the key first;
        // both return what was put under that key.
        assertEquals(uri, PlatformUtils.getParcelable(bundle, "uri", Uri.class));
        assertEquals(items, PlatformUtils.getParcelableArrayList("items", bundle));
    }

    @Test
    public void requestedPermissionsAreReadFromTheManifest() {
        // The test manifest requests POST_NOTIFICATIONS. The lookup is case-sensitive, so the
        // lower-case name is not found, and CAMERA is not declared at first.
        assertTrue(PlatformUtils.hasRequestedPermission(context, "android.permission.POST_NOTIFICATIONS"));
        assertFalse(PlatformUtils.hasRequestedPermission(context, "android.permission.post_notifications"));
        assertFalse(PlatformUtils.declaresCameraPermission(context));

        // Replacing requestedPermissions changes what the next calls see, so the lookups read
        // package info on each call.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions =
                new String[] {"android.permission.CAMERA"};
        assertTrue(PlatformUtils.declaresCameraPermission(context));
        assertTrue(PlatformUtils.hasRequestedPermission(context, "android.permission.CAMERA"));

        // A null permission array counts as declaring nothing and is not an error.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).requestedPermissions = null;
        assertFalse(PlatformUtils.declaresCameraPermission(context));
    }

    @Test
    public void encoderProfilesAreCopiedIntoValueObjects() {
        // The profiles are built through ReflectionHelpers from positional int arguments. The
        // assertions compare against the getters, so they do not depend on which position fills
        // which field.
        EncoderProfiles.AudioProfile audio = ReflectionHelpers.callConstructor(EncoderProfiles.AudioProfile.class,
                ClassParameter.from(int.class, 3), ClassParameter.from(int.class, 2), ClassParameter.from(int.class, 48000),
                ClassParameter.from(int.class, 128000), ClassParameter.from(int.class, 1));
        EncoderProfiles.VideoProfile video = ReflectionHelpers.callConstructor(EncoderProfiles.VideoProfile.class,
                ClassParameter.from(int.class, 2), ClassParameter.from(int.class, 1920), ClassParameter.from(int.class, 1080),
                ClassParameter.from(int.class, 30), ClassParameter.from(int.class, 8000000), ClassParameter.from(int.class, 8),
                ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 8), ClassParameter.from(int.class, 0));
        EncoderProfiles profiles = ReflectionHelpers.callConstructor(EncoderProfiles.class,
                ClassParameter.from(int.class, 30), ClassParameter.from(int.class, 2),
                ClassParameter.from(EncoderProfiles.VideoProfile[].class, new EncoderProfiles.VideoProfile[] {video}),
                ClassParameter.from(EncoderProfiles.AudioProfile[].class, new EncoderProfiles.AudioProfile[] {audio}));

        // toEncoderProfilesInfo must copy every getter value into the matching field of the info
        // objects.
        EncoderProfilesInfo info = PlatformUtils.toEncoderProfilesInfo(profiles);

        // 30 and 2 are the first two constructor arguments, read back as the default duration and
        // the recommended format.
        assertEquals(30, info.defaultDurationSeconds);
        assertEquals(2, info.recommendedFileFormat);
        AudioProfileInfo audioInfo = info.audioProfiles.get(0);
        // Comparing a list of getter values with a list of fields, in the same order, checks every
        // audio field in one assertion.
        assertEquals(List.of(audio.getCodec(), audio.getMediaType(), audio.getBitrate(), audio.getSampleRate(), audio.getChannels(), audio.getProfile()),
                List.of(audioInfo.codec, audioInfo.mediaType, audioInfo.bitrate, audioInfo.sampleRate, audioInfo.channels, audioInfo.profile));
        VideoProfileInfo videoInfo = info.videoProfiles.get(0);
        assertEquals(List.of(video.getCodec(), video.getMediaType(), video.getBitrate(), video.getFrameRate(), video.getWidth(), video.getHeight(),
                        video.getProfile(), video.getBitDepth(), video.getChromaSubsampling(), video.getHdrFormat()),
                List.of(videoInfo.codec, videoInfo.mediaType, videoInfo.bitrate, videoInfo.frameRate, videoInfo.width, videoInfo.height,
                        videoInfo.profile, videoInfo.bitDepth, videoInfo.chromaSubsampling, videoInfo.hdrFormat));
    }

    @Test
    public void dynamicRangeProfilesComeFromTheCameraOrAreTheSharedEmptyOne() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristicsGetter camera = new CameraCharacteristicsGetter(characteristics);
        // Characteristics without the profiles key give the shared empty instance, compared by
        // identity.
        assertSame(EmptyDynamicRangeProfiles.INSTANCE, PlatformUtils.getDynamicRangeProfiles(camera));

        DynamicRangeProfiles profiles = new DynamicRangeProfiles(new long[] {DynamicRangeProfiles.HLG10, DynamicRangeProfiles.HLG10, 0});
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_AVAILABLE_DYNAMIC_RANGE_PROFILES, profiles);
        // assertSame shows that the returned object holds this exact DynamicRangeProfiles instance
        // and not a copy.
        assertSame(profiles, PlatformUtils.getDynamicRangeProfiles(camera).profiles.profiles);
    }

    @Test
    public void recommendedTenBitRangeIsLookedUpFromTheReportedProfile() {
        CameraCharacteristics characteristics = ShadowCameraCharacteristics.newCameraCharacteristics();
        CameraCharacteristicsGetter camera = new CameraCharacteristicsGetter(characteristics);
        // Without the recommended key the lookup gives null.
        assertNull(PlatformUtils.getRecommendedTenBitDynamicRange(camera));

        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE, DynamicRangeProfiles.HDR10_PLUS);
        // HDR10_PLUS maps to HDR10_PLUS_10_BIT, while STANDARD has no ten-bit match and gives
        // null.
        assertEquals(TenBitDynamicRange.HDR10_PLUS_10_BIT, PlatformUtils.getRecommendedTenBitDynamicRange(camera));
        shadowOf(characteristics).set(CameraCharacteristics.REQUEST_RECOMMENDED_TEN_BIT_DYNAMIC_RANGE_PROFILE, DynamicRangeProfiles.STANDARD);
        assertNull(PlatformUtils.getRecommendedTenBitDynamicRange(camera));
    }
}

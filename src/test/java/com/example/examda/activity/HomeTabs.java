package com.example.examda.activity;

/** What a test needs to see a screen in one of the home's tabs. */
public final class HomeTabs {

    private HomeTabs() {
    }

    /**
     * The home shows a tab's screen through LocalActivityManager, whose launch under this
     * Robolectric (SDK 35) asks the SDK sandbox flag, then the package manager, which Robolectric
     * does not answer: the sandbox flags are turned off, as on a device without the sandbox.
     */
    public static void allowScreensInTabs() throws Exception {
        Class<?> flags = Class.forName("com.android.sdksandbox.flags.Flags");
        Class<?> fake = Class.forName("com.android.sdksandbox.flags.FakeFeatureFlagsImpl");
        Object off = fake.getConstructor().newInstance();
        for (java.lang.reflect.Field name : flags.getFields()) {
            if (name.getName().startsWith("FLAG_")) {
                fake.getMethod("setFlag", String.class, boolean.class).invoke(off, name.get(null), false);
            }
        }
        java.lang.reflect.Field current = flags.getDeclaredField("FEATURE_FLAGS");
        current.setAccessible(true);
        current.set(null, off);
    }
}

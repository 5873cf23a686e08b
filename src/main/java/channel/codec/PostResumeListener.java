/*
 * Single callback that takes no arguments and returns nothing.
 */
package channel.codec;

public interface PostResumeListener {

    void onPostResume();
}

/*
 * Stand-in for the list library the music popup shows its tracks in (not served): called when a
 * d_2 list has been given new items.
 */
package android.a.a;

public interface g {
    void a();
}

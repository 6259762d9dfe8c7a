/*
 * Stand-in for the list library the music popup shows its tracks in (not served): the listener
 * for a tap on an item of a d_2 list.
 */
package android.a.a;

public interface f {
    void a(d_2 list, int position, int id);
}

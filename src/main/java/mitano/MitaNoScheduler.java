/*
 * Supplies the shared MitaNo profile and starts periodic fetching at a given delay.
 */
package mitano;

public interface MitaNoScheduler {

    MitaNoProfile getProfile();

    void schedule(int timeInMilliseconds);

}

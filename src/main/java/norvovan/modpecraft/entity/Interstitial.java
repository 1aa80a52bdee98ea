/*
 * Describes one interstitial slot: an id, a network type and a placement id, none of which can be
 * changed here. It also holds a mutable InterstitialState that starts at INIT and changes only
 * through setState.
 */
package norvovan.modpecraft.entity;

public class Interstitial {
    private int id;
    private InterstitialState state = InterstitialState.INIT;

    private String networkType;
    private String placementId;

    public int getId() {
        return id;
    }

    public void setState(InterstitialState state) {
        this.state = state;
    }

    public String getNetworkType() {
        return networkType;
    }

    public String getPlacementId() {
        return placementId;
    }

    public InterstitialState getState() {
        return state;
    }

    @Override
    public boolean equals(Object o) {
        // Only ids are compared, so the same slot counts as equal whatever its state or placement.
        Interstitial interstitial = (Interstitial) o;
        return this.id == interstitial.getId();
    }

    @Override
    public String toString() {
        // Calls state.toString(), so state must not be null when this runs.
        return "-------------------\n id: " + id + "\n placementId: " + placementId + "\n networkType: " + networkType + "\n state: "
                + state.toString() + "\n";
    }
}

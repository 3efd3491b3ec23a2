// Stand-in for GeckoLib 4: DataTicket, the typed key of a value carried by an AnimationState.
package software.bernie.geckolib.core.object;

public class DataTicket<D> {
    private final String id;

    /**
     * GeckoLib's constructor also takes the value's class; this stub keeps only the id.
     */
    public DataTicket(String id) {
        this.id = id;
    }

    public String id() {
        return this.id;
    }

    @Override
    public String toString() {
        return "DataTicket{" + this.id + "}";
    }
}

package unnamed;

// Marker type that selects the public GoodsDetailsHandler constructor.
public class ConstructorMarker {
}

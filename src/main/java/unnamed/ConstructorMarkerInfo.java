package unnamed;

// Marker type that selects the public GoodsInfoHandler constructor.
public class ConstructorMarkerInfo {
}

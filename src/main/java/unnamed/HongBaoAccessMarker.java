package unnamed;

/**
 * Empty tag type of HongBaoActivityHandler's public constructor.
 */
public class HongBaoAccessMarker {
}

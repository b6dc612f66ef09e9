package unnamed;

/** Told of rewarded video events. */
public interface RewardedVideoListener {
}

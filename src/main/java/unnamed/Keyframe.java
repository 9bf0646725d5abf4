package unnamed;

/**
 * One item of a FrameSequence.
 */
public final class Keyframe {
}

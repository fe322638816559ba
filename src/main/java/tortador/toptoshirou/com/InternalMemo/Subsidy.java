package tortador.toptoshirou.com.InternalMemo;

/**
 * Opened from InternalMemoMenu's subsidy card with the same extras as Fertilizer, and shown the
 * same way (the manifest gives its title).
 */
public class Subsidy extends Fertilizer {
}

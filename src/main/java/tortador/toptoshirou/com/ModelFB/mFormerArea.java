package tortador.toptoshirou.com.ModelFB;

import java.util.ArrayList;

/**
 * The coordinate vertex list stays null until it is assigned.
 */
public class mFormerArea {
    public String landno;

    // Member variables representing the vertices.
    public ArrayList<Coordinates> coordinate;
}

/*
 * A concrete chooser configuration that adds nothing to its empty base.
 */
package com.solmenex.comicCar;

import edu.ralnono.cse.lol.ChooserConfiguration;

public class ChooserConfig extends ChooserConfiguration {
}

/*
 * Empty class whose annotation marks mod id reeling_scythes for Forge.
 */
package org.eldevex.generated.reeling_scythes_SkQcN;

import net.minecraftforge.fml.common.Mod;

@Mod("reeling_scythes")
public class Entrypoint_reeling_scythes {
}

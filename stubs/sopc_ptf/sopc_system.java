/*
 * STAND-IN FOR SOPC BUILDER'S SYSTEM CLASS (sopc_ptf.sopc_system)
 * SOPC Builder cannot be had; melvalin only names this class as a field type.
 */
package sopc_ptf;

public class sopc_system{
}

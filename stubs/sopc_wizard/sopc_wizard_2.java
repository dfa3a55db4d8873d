/*
 * STAND-IN FOR SOPC BUILDER'S COMPONENT WIZARD FRAME (sopc_wizard.sopc_wizard_2)
 * SOPC Builder cannot be had: a wizard frame that loads its images from the resources beside it.
 */
package sopc_wizard;

import java.net.URL;

import javax.swing.ImageIcon;

public class sopc_wizard_2 extends sopc_ui_frame{
	public sopc_wizard_2(String title){
		super(title);
	}
	
	public static ImageIcon get_icon(String name){
		URL url = sopc_wizard_2.class.getResource(name);
		
		return (url == null) ? null : new ImageIcon(url);
	}
}

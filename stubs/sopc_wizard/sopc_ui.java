/*
 * STAND-IN FOR SOPC BUILDER'S WIZARD ELEMENT (sopc_wizard.sopc_ui)
 * SOPC Builder cannot be had: an element of a wizard frame, shown by the frame as its Swing component.
 */
package sopc_wizard;

import java.awt.Component;
import java.awt.Font;

public class sopc_ui{
	public static Font		m_font_prop_plain = new Font("SansSerif", Font.PLAIN, 12);
	
	sopc_ui_frame			m_frame;
	Component				m_component;
	
	public sopc_ui_frame get_frame(){
		return m_frame;
	}
	
	public void set_component(Component component){
		m_component = component;
	}
	
	public void initialize(){
	}
	
	public void process_event(sopc_event event){
	}
	
	public void post_event(String action){
		m_frame.post_event(action);
	}
	
	public String wrap_html(String text){
		return "<html>"+text+"</html>";
	}
}

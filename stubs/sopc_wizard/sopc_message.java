/*
 * STAND-IN FOR SOPC BUILDER'S WIZARD MESSAGE (sopc_wizard.sopc_message)
 * SOPC Builder cannot be had: a message that a wizard frame shows, of severity 1 (an error) or 2 (a warning).
 */
package sopc_wizard;

public class sopc_message{
	public final int		m_severity;
	public final String		m_text;
	
	public sopc_message(int severity, String text){
		m_severity	= severity;
		m_text		= text;
	}
	
	public String toString(){
		String prefix = (m_severity == 1) ? "Error: " : "Warning: ";
		
		if(m_text.startsWith("<html>"))
			return "<html>"+prefix+m_text.substring(6);
		return prefix+m_text;
	}
}

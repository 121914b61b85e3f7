	/** Interfaccia di definizione dei metodi per una classe filtro per le
	 *  postazioni. Un filtro di questo tipo deve poter rispondere se un determinato
	 *  elemento passato supera il test del filtro o meno (quindi sia se
	 *  appartiene al dominio del filtro o meno).
	 */
	public interface NewsFilter {

		/** Restituisce vero se e solo se il parametro passato supera il test del
		 *  filtro. In caso contrario restituisce falso.
		 *
		 *  @param xo l'articolo di cui si vuole testare la correttezza attraverso
		 *  il filtro.
		 *
		 *  @return vero se il parametro passato pu&ograve; passare il filtro
		 */
		boolean matches(XOVERItem xo);
	}

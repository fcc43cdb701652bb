package classes;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

public class Oper_Data
{
	private final static String FORMATO = "dd/MM/yyyy HH:mm:ss";
	/**
	 * Converte uma String para Date no formato informado. Se não for informado será utilizado o formato dd/MM/yyyy HH:mm:ss
	 * Retorna null se a data não puder ser interpretada no formato.
	 */
	public static Date converteData(String data,String formato)
	{
		Date resultado = null;
		if (formato == null) formato = FORMATO;
		try
		{
			SimpleDateFormat formatoDaData = new SimpleDateFormat(formato);
			formatoDaData.setLenient(false);
			resultado = formatoDaData.parse(data);
		}
		catch (ParseException e)	{}
		return resultado;
	}

	/**Retorna a data local corrente no formato solicitado.
	 * @param formato "yyyyMMdd" formato solicitado. "dd/MM/yyyy", "HHmmss"
	 * @return a data corrente formatada
	 */
	public static String getDate(String formato)
	{
		if (formato == null) formato = FORMATO;
		Calendar cal = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat(formato);
		return sdf.format(cal.getTime());
	}

	public static int getDay()
	{
		Calendar cal = Calendar.getInstance();
		return cal.get(Calendar.DAY_OF_MONTH);
	}


	/**
	 * Converte uma data string em outro formato
	 * @param oldPattern "yyyy-MM-dd",
	 *  @param newPattern ("dd/MM/yyyy")
	 * @param dateInString string
	 */
	public static String converteFormato(String dateInString, String oldPattern, String newPattern)
	{
		SimpleDateFormat input = new SimpleDateFormat(oldPattern, Locale.UK);
		Date date = null;
		try 
		{
			date = input.parse(dateInString);                 // parse input
		} catch (ParseException e){}

		SimpleDateFormat output = new SimpleDateFormat(newPattern);
		String converted = "";
		try {
			converted = output.format(date);    // format output
		} catch (Exception ignored) {
		}
		return converted;
	}

	/**
	 * Retorna a data correspondente à quantidade de dias contados a partir de 01/01/1970, ajustada pelo fuso horário local
	 */
	public static  Date dataFator(int qtdedias)
	{
		TimeZone timezone = TimeZone.getDefault();
		long data = ((((long) qtdedias*24*60*60)* 1000) - TimeUnit.MILLISECONDS.toMillis(timezone.getRawOffset()) - 3601000);
		Date datalocal = new Date();
		datalocal.setTime(data);
		return datalocal;
	}

	/**
	 * Converte uma data para string no formato informado. Se não for informado será utilizado o formato dd/MM/yyyy HH:mm:ss
	 * formatos: dd/MM/yyyyy 'as' HH:mm HH:mm:ss, MMMM, dd/MM/yyyy 'as' HH:mm:ss...
	 */
	public static String converteDataToString(Date data, String formato)
	{
		if (formato == null) formato = FORMATO;
		Calendar cal = Calendar.getInstance();
		cal.setTime(data);
		SimpleDateFormat formatoDa = new SimpleDateFormat(formato);
		formatoDa.setLenient(false);
		return formatoDa.format(cal.getTime());
	}

	public static Date dataIniMes(Date data)
	{
		Calendar cal = Calendar.getInstance();
		if (data != null) 
			cal.setTime(data);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		return cal.getTime();
	}

	public static Date addDayDate(int quant, Date data)
	{
		Calendar cal = Calendar.getInstance();
		if (data != null) 
			cal.setTime(data);
		cal.add(Calendar.DAY_OF_MONTH, quant);
		return cal.getTime();
	}

	public static Date dataIniMes(String data, String formato)
	{
		if (formato == null) formato = FORMATO;
		Date datacon = converteData(data, formato);
		return datacon == null ? null : dataIniMes(datacon);
	}
	    
	 /**
	  * Retorna como inválido se a data enviada não puder ser interpretada no formato informado
	  * @param date inDate String
	  * @param dateFormat padrão do SimpleDateFormat
	  */
	public static boolean isNotValid(String date, String dateFormat) 
	{
		boolean isNotValid = false;
		try {
			if (dateFormat == null) dateFormat = FORMATO;
			SimpleDateFormat sdf = new SimpleDateFormat(dateFormat, Locale.ENGLISH);
			sdf.setLenient(false);
			sdf.parse(date);
		} catch (Exception e) {
			isNotValid = true;
		} 
		return isNotValid;
	 }
}
